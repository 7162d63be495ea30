package com.melvevex.core.core.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens whose toolbar carries the feedback (user_voice) button. Each subclass binds
 * that button itself and opens UserVoice from it.
 */
public abstract class BaseUserVoiceActivity extends AppCompatActivity {
}
