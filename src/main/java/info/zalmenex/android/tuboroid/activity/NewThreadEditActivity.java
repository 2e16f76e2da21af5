/*
 * Collects subject, message, name and mail, posts them as a form to the board named by the
 * intent's URL, and closes with RESULT_OK only when the answer page reports success. The request
 * runs on a worker thread and its outcome is brought back with runOnUiThread, where the name and
 * mail words are kept for later suggestions.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import info.zalmenex.android.lib.toast.ToastUtils;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.ThreadRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import jp.ne.dorratix.freewing.FWAutoCompleteTextView;
import jp.ne.dorratix.freewing.TuboroidoKai.R;

/**
 * The form for a new thread on the board whose URL is the intent's data. The name and mail fields
 * offer the words used before.
 */
public final class NewThreadEditActivity extends Activity {
    FWAutoCompleteTextView name;
    FWAutoCompleteTextView mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_thread_edit);
        name = findViewById(R.id.edit_name);
        name.setup(0);
        mail = findViewById(R.id.edit_mail);
        mail.setup(1);
        findViewById(R.id.button_post).setOnClickListener(v -> post());
    }

    private String field(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }

    /**
     * Sends the form to the board's bbs.cgi on a thread; the board's answer tells whether it was
     * written.
     */
    void post() {
        String subject = field(R.id.edit_subject);
        String message = field(R.id.edit_message);
        // Only subject and message are required; name and mail may be empty and are then sent as
        // empty values.
        if (subject.length() == 0 || message.length() == 0) {
            ToastUtils.show(this, getString(R.string.toast_new_thread_empty));
            return;
        }
        // The board tag becomes the bbs field, and the server becomes the host of the request.
        BoardKey board = ThreadRecord.keyFromUri(getIntent().getData());
        Charset sjis = Charset.forName("Shift_JIS");
        // Each value is encoded as Shift_JIS bytes, so the body holds only ASCII. time is the
        // current epoch time in seconds, for example 12345678 ms gives 12345.
        String form = "bbs=" + URLEncoder.encode(board.tag, sjis) + "&subject=" + URLEncoder.encode(subject, sjis)
                + "&FROM=" + URLEncoder.encode(field(R.id.edit_name), sjis) + "&mail=" + URLEncoder.encode(field(R.id.edit_mail), sjis)
                + "&MESSAGE=" + URLEncoder.encode(message, sjis) + "&time=" + System.currentTimeMillis() / 1000
                + "&submit=" + URLEncoder.encode(getString(R.string.button_post), sjis);
        new Thread(() -> {
            StringBuilder answer = new StringBuilder();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://" + board.server + "/test/bbs.cgi").openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The body is written and closed before getInputStream, which sends the request
                // and waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(sjis));
                }
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), sjis))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        answer.append(line);
                    }
                }
            } catch (IOException e) {
            }
            // Any failure before or during the read leaves the answer without the success phrase,
            // so the post counts as not written.
            boolean written = answer.indexOf("書きこみました") >= 0;
            // Views and finish must be touched on the UI thread.
            runOnUiThread(() -> {
                if (written) {
                    // The words are saved only after a successful post, so a failed attempt adds
                    // no suggestions.
                    name.saveCurrentWord();
                    mail.saveCurrentWord();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(this, getString(R.string.toast_new_thread_failed));
                }
            });
        }).start();
    }
}
