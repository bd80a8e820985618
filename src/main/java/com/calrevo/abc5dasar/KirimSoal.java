/*
 * Collects a question and its answer from two fields and hands them to a mail app, then returns to
 * the menu on Back. kirimSoal is the button handler and reads both fields on each press. Nothing
 * is saved on the device.
 */
package com.calrevo.abc5dasar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * "Send a question": the player writes a question and its answer and sends both by e-mail.
 */
public class KirimSoal extends Activity {

    private EditText mSoal, mJawaban;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kirim_soal);
        mSoal = findViewById(R.id.questionText);
        mJawaban = findViewById(R.id.edittext);
    }

    public void kirimSoal(View view) {
        String soal = mSoal.getText().toString();
        String jawaban = mJawaban.getText().toString();

        // matches("") is true only for an empty string, so text of spaces passes. Because of the
        // else-if, each press marks only the first empty field, the question before the answer.
        if (soal.matches("")) {
            mSoal.setError("Tulis soalmu!");
        } else if (jawaban.matches("")) {
            mJawaban.setError("Tulis jawabannya!");
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataManager.emailfeedback});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ABC5DASAR Kirim Soal");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Soal: " + soal + "\nJawaban: " + jawaban);
            // The chooser lets the player pick the mail app. The address, subject and "Soal:
            // …\nJawaban: …" body are fixed here.
            startActivity(Intent.createChooser(emailIntent, "Kirim Soal via Email"));
        }
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished when it opened this screen, so Back starts it again.
        Intent intent = new Intent(KirimSoal.this, MainActivity.class);
        // If a MainActivity is already in the task, CLEAR_TOP removes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish keeps this screen from staying under the menu.
        finish();
    }
}
