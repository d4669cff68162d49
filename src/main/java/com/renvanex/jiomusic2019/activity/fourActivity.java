package com.renvanex.jiomusic2019.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that every language tile leads to.
 */
public class fourActivity extends AppCompatActivity {
}
