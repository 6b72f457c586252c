/*
 * Sets its layout and wires btnstart to start MainDrawerActivity with an explicit intent.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen shown after the splash; its one button opens MainDrawerActivity.
 */
public class StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartingActivity.this, MainDrawerActivity.class);
                // finish is not called, so this screen stays below the drawer screen on the back
                // stack.
                startActivity(intent);
            }
        });
    }
}
