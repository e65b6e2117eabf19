/*
 * Shows the privacy policy layout. Its accept button opens MainActivity.
 */
package com.Melbetor.Wallpaper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.Melbetor.Wallpaper.R;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays beneath MainActivity on the back
                // stack.
                startActivity(new Intent(PrivacyPolicy.this, MainActivity.class));
            }
        });
    }
}
