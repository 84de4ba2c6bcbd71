/*
 * Checks a typed PIN against the one saved under key "Pin" in the "Pin" preferences. On a match it
 * opens the next screen, chosen by the "Activity" extra.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.muddzdev.styleabletoast.StyleableToast;

public class EnterPin extends AppCompatActivity {

    EditText enterdPin;
    String getPin,activity;
    /**
     * Default returned when no PIN has been saved, so getPin is never null.
     */
    final String NO_PIN = "no_pin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);

        Intent intent = getIntent();
        activity = intent.getStringExtra("Activity");

        SharedPreferences retrevePin = getSharedPreferences("Pin",MODE_PRIVATE);
        getPin = retrevePin.getString("Pin", NO_PIN);

        enterdPin = findViewById(R.id.enterPinText);
    }


    public void submitPin(View view) {

        String pin = enterdPin.getText().toString();

        // A match from "Welcome" opens Dashboard and a match from "Settings" opens Pin; a match
        // from any other caller does nothing, and this screen stays open in every case.
        if(pin.equals(getPin)){
            if (activity.equals("Welcome")) {
                startActivity(new Intent(this,Dashboard.class));
            } else if (activity.equals("Settings")){
                startActivity(new Intent(this,Pin.class));

            }
        } else {
            StyleableToast.makeText(EnterPin.this, "Wrong PIN, Try Again!", R.style.exampleToast).show();
        }

    }
}
