/*
 * Keeps a PIN in private SharedPreferences: savePinClick rejects an empty field, otherwise stores
 * the text, shows a toast and returns to Settings, and the back button just closes the screen.
 */
package com.obrotec.money.moneygen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.muddzdev.styleabletoast.StyleableToast;

/**
 * Sets or changes the app's PIN, which WelcomeActivity then asks for through EnterPin.
 */
public class Pin extends AppCompatActivity {

    EditText newPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        newPin = findViewById(R.id.newPinText);
    }

    public void savePinClick(View view) {
        String pin = newPin.getText().toString();
        // Only an empty field is rejected; any other text, whatever its length or characters, is
        // stored as it was typed.
        if (pin.length() == 0) {
            StyleableToast.makeText(Pin.this, "Please enter a PIN", R.style.exampleToast).show();
            return;
        }
        // apply() writes in the background; the file and the key are both named "Pin", so any
        // reader of the PIN must use these same two names.
        SharedPreferences.Editor editor = getSharedPreferences("Pin", MODE_PRIVATE).edit();
        editor.putString("Pin", pin);
        editor.apply();
        StyleableToast.makeText(Pin.this, "PIN saved", R.style.exampleToast).show();

        // Back to Settings, closing EnterPin when the PIN was changed through it.
        Intent intent = new Intent(this, Settings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void backNavigation(View view) {
        finish();
    }
}
