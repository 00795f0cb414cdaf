/*
 * Shows six background thumbnails for the user to pick from. Tapping one stores its index from 0
 * to 5 under "CHOICES" in Session and returns to MainActivity. The other screens read that index
 * when they are created and map it to the same images in the same order.
 */
package com.bellario.premchandkikahaniya.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bellario.premchandkikahaniya.R;
import com.bellario.premchandkikahaniya.Utils.Session;

public class Theme_Activity extends AppCompatActivity {
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView five;
    ImageView six;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_card);
        session = new Session(this);
        getSupportActionBar().setTitle("थीम्स");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Add the back btn
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        one = findViewById(R.id.imageView3);
        two = findViewById(R.id.imageView4);
        three = findViewById(R.id.imageView5);
        four = findViewById(R.id.imageView6);
        five = findViewById(R.id.imageView7);
        six = findViewById(R.id.imageView8);

        // Thumbnail order fixes the index mapping: eight 0, nine 1, one 2, four 3, threety 4, ten
        // 5, matching the other screens.
        Glide.with(this).load(R.drawable.eight).into(one);
        Glide.with(this).load(R.drawable.nine).into(two);
        // This thumbnail is set directly instead of loading through Glide.
        three.setImageResource(R.drawable.one);
        Glide.with(this).load(R.drawable.four).into(four);
        Glide.with(this).load(R.drawable.threety).into(five);
        Glide.with(this).load(R.drawable.ten).into(six);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("0");
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("1");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("2");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("3");
            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("4");
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoice("5");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The index is stored as a string; readers turn it back into a number with Integer.parseInt,
     * so it must stay numeric.
     */
    public void onChoice(String choice0) {
        final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        session.setData("CHOICES", choice0);
        // CLEAR_TOP removes any screens above an existing MainActivity; with its default launch
        // mode that instance is also recreated, so it reads the new choice.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Closes this picker so back does not return to it.
        finish();

    }
}
