/*
 * Collects a feedback topic and note and posts them through SendFeedbackService. The chosen topic
 * is kept as the tag of topicTypeButton: showTopic's dialog writes it, checkPolicy validates it
 * and sendFeedback reads it into the payload. Choosing the topic Other reveals a subject field,
 * which then becomes required. The note can be dictated: the microphone starts speech recognition
 * with request code 1106, and onActivityResult writes the first result into the note. On success a
 * toast is shown and the screen closes; on failure the response text or a generic message is
 * shown.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.TopicType;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.rest.entity.SendFeedbackEntity;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.SendFeedbackService;
import mobile.banking.util.Log;
import mobile.banking.util.SpeechUtil;
import mobile.banking.util.ToastUtil;

public class SendFeedbackActivity extends GeneralActivity {

    protected BaseMenuModel[] items;
    protected Button topicTypeButton;
    protected TextView topicTypeTextView;
    protected EditText topicTypeEditText;
    protected TextView noteTextView;
    protected EditText noteEditText;
    ImageView vMicrophone;
    TextView bankContactTextView;
    TextView bankSMSTextView;
    TextView bankEMailTextView;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sendFeedback);
    }

    @Override
    protected void initForm() {
        super.initForm();
        setContentView(R.layout.activity_send_feedback);
        topicTypeButton = (Button) findViewById(R.id.topicTypeButton);
        topicTypeTextView = (TextView) findViewById(R.id.topicTypeTextView);
        topicTypeEditText = (EditText) findViewById(R.id.topicTypeEditText);
        noteTextView = (TextView) findViewById(R.id.noteTextView);
        noteEditText = (EditText) findViewById(R.id.noteEditText);
        vMicrophone = (ImageView) findViewById(R.id.imageMicrophone);
        // okButton comes from this layout, so this assignment has to follow setContentView.
        okButton = (Button) findViewById(R.id.okButton);
        bankContactTextView = (TextView) findViewById(R.id.bankContactTextView);
        bankSMSTextView = (TextView) findViewById(R.id.bankSMSTextView);
        bankEMailTextView = (TextView) findViewById(R.id.bankEMailTextView);
        // The subject field starts hidden; only the topic Other shows it.
        showTopicType(false);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        topicTypeButton.setOnClickListener(this);
        vMicrophone.setOnClickListener(this);
        // Fixed contact number, short-message number and e-mail address shown on the form.
        bankContactTextView.setText("1000");
        bankEMailTextView.setText("feedback@bank.example");
        bankSMSTextView.setText("30001000");
    }

    protected void showTopicType(boolean visible) {
        if (visible) {
            topicTypeTextView.setVisibility(View.VISIBLE);
            topicTypeEditText.setVisibility(View.VISIBLE);
        } else {
            topicTypeTextView.setVisibility(View.GONE);
            topicTypeEditText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == topicTypeButton.getId()) {
            showTopic();
        } else if (v == vMicrophone) {
            // onActivityResult looks for this same code 1106.
            SpeechUtil.displaySpeechRecognizer(1106);
        }
    }

    /**
     * Builds one dialog row per TopicType constant. Row i holds the topic with code i + 1, since
     * codes start at 1; with four constants, for example, the rows hold codes 1 to 4.
     */
    protected void showTopic() {
        int length = TopicType.values().length;
        BaseMenuModel[] items = new BaseMenuModel[length];
        // topic codes start from 1
        for (int i = 0; i < length; i++)
            items[i] = new BaseMenuModel(i, TopicType.fromInteger(i + 1).getName(lastActivity), 0, TopicType.fromInteger(i + 1));
        MessageBox.Builder builder = new MessageBox.Builder(this);
        builder.setTitle(getString(R.string.topicTypeSubject))
                .setCancelable(true)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int position) {
                        try {
                            // The chosen topic is saved as the button's tag for checkPolicy and
                            // sendFeedback. Other shows the subject field, and every other topic
                            // hides it.
                            TopicType topicType = (TopicType) items[position].getValue();
                            topicTypeButton.setTag(topicType);
                            topicTypeButton.setText(topicType.getName(lastActivity));
                            switch (topicType) {
                                case Other:
                                    showTopicType(true);
                                    break;
                                default:
                                    showTopicType(false);
                                    break;
                            }
                        } catch (Exception x) {
                            Log.e(null, x.getMessage(), x);
                        }
                    }
                })
                .setRowLayout(R.layout.view_simple_row)
                .setNeutralButton(R.string.cmd_Cancel, null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the top recognition result replaces the whole note and the cursor moves to
        // its end. Any other result leaves the note untouched.
        if (requestCode == 1106) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String newString = results.get(0);
                noteEditText.setText(newString);
                noteEditText.setSelection(newString.length());
            }
        }
    }

    @Override
    protected String checkPolicy() {
        // Checks run in order, and the first failure's message is returned. No topic chosen, or
        // Other with a blank subject, gives alert 01. A blank note gives alert 02. Otherwise the
        // superclass rules decide.
        if (topicTypeButton.getTag() == null || !(topicTypeButton.getTag() instanceof TopicType))
            return getString(R.string.sendFeedbackAlert01);
        if ((TopicType) topicTypeButton.getTag() == TopicType.Other)
            if (topicTypeEditText.getText() == null || topicTypeEditText.getText().toString().trim().length() <= 0)
                return getString(R.string.sendFeedbackAlert01);
        if (noteEditText.getText() == null || noteEditText.getText().toString().trim().length() <= 0)
            return getString(R.string.sendFeedbackAlert02);
        return super.checkPolicy();
    }

    @Override
    public void handleOk() {
        sendFeedback();
    }

    public void sendFeedback() {
        try {
            // Both outcomes post their screen changes to lastActivity's UI thread.
            IResultCallback callback = new IResultCallback<Object, Object>() {

                @Override
                public void onSuccess(final Object response) {
                    ToastUtil.showToastOnUiThread(lastActivity, Toast.LENGTH_LONG, getString(R.string.sendFeedbackAlert04), ToastUtil.ToastType.Success);
                    // Finishes only if lastActivity is still a SendFeedbackActivity, so another
                    // screen the user has moved to is not closed.
                    if (lastActivity != null) {
                        lastActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (lastActivity instanceof SendFeedbackActivity) {
                                    lastActivity.finish();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(final Object response) {
                    lastActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the response text when there is one, otherwise the generic
                            // alert 03.
                            if (response != null)
                                showError(response.toString());
                            else
                                showError(getString(R.string.sendFeedbackAlert03));
                        }
                    });
                }

                // The callback also carries Parcel methods; it writes nothing to a Parcel.
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };

            // The note and subject are trimmed. The subject is sent only for Other, and the topic
            // goes as its integer code. The payload is logged as text, then sent as JSON.
            SendFeedbackEntity entity = new SendFeedbackEntity();
            entity.setComment(noteEditText.getText().toString().trim());
            TopicType topicType = (TopicType) topicTypeButton.getTag();
            entity.setTopic(((TopicType) topicTypeButton.getTag()).toInt());
            if (topicType == TopicType.Other) {
                entity.setSubject(topicTypeEditText.getText().toString().trim());
            }
            SendFeedbackService service = new SendFeedbackService();
            Log.i(null, entity.getMessagePayloadAsString());
            service.send(entity.getMessagePayloadAsJSON(), callback, this, false);
        } catch (Exception x) {
            Log.e(null, x.getMessage(), x);
        }
    }

    @Override
    protected boolean hasOkCommand() {
        // Turns the OK command on, unlike the scanner and branch-list screens.
        return true;
    }
}
