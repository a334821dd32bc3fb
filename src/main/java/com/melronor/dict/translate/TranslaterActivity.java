/*
 * Screen that sends the typed text to the translation service in the direction chosen by a radio
 * group and shows the result. A button click trims the input, picks the language pair and starts a
 * TranslateTask. The task calls TranslatorService off the main thread, then writes either the
 * translation or a failure message into the result view. Fonts come from Calligraphy through the
 * wrapped base context.
 */
package com.melronor.dict.translate;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.free.dictionaryen_id.R;

import com.melronor.dict.translate.language.LanguageCode;
import com.melronor.dict.translate.service.TranslatorService;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Translates a text online, English→Indonesian or Indonesian→English.
 */
public class TranslaterActivity extends AppCompatActivity {
  private String tag = TranslaterActivity.class.getSimpleName();
  private EditText sourceText;
  private RadioGroup directionGroup;
  private TextView translationText;

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_translater);
    sourceText = findViewById(R.id.et_source);
    directionGroup = findViewById(R.id.rg_direction);
    translationText = findViewById(R.id.tv_translation);

    findViewById(R.id.btn_translate).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String text = sourceText.getText().toString().trim();
        if (text.isEmpty()) {
          return;
        }
        // Only the Indonesian→English button selects that pair; English→Indonesian is used
        // otherwise, including when no button is checked and the id is -1.
        if (directionGroup.getCheckedRadioButtonId() == R.id.rb_id_en) {
          new TranslateTask(LanguageCode.Indonesian, LanguageCode.ENGLISH).execute(text);
        } else {
          new TranslateTask(LanguageCode.ENGLISH, LanguageCode.Indonesian).execute(text);
        }
      }
    });
  }

  private class TranslateTask extends AsyncTask<String, Void, String> {
    private LanguageCode from;
    private LanguageCode to;

    TranslateTask(LanguageCode from, LanguageCode to) {
      this.from = from;
      this.to = to;
    }

    @Override protected String doInBackground(String... sourceText) {
      try {
        // The key is set again before every request, because TranslatorService keeps it in a
        // static field that translate reads.
        TranslatorService.init(TranslateConstants.apiKey);
        return TranslatorService.translate(sourceText[0], from, to);
      } catch (Exception e) {
        Log.e(tag, "translate: ", e);
        return null;
      }
    }

    @Override protected void onPostExecute(String translation) {
      if (null != translation) {
        translationText.setText(translation);
      } else {
        translationText.setText(R.string.str_translate_failed);
      }
    }
  }
}
