/*
 * Lets the user write a new notepad record or edit or delete an existing one, storing each record
 * as a numbered private file whose count is kept in a separate count file. onCreate reads the
 * "type" and "fileIndex" extras to choose between edit mode (delete button shown, old text loaded)
 * and new mode (clear button shown). Save and delete clicks go to updateTextFileCount. That method
 * rewrites the record files and the count, then closes the screen with a toast. Records are
 * numbered from 1 to the stored count, and the text of each starts with a 19-character timestamp.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolor.sportlifes.shared_const.FileNameConst;
import com.selrolor.sportlifes.util.FileUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;
import com.selrolor.sportlifes.view.ClearableEditText;

import java.io.File;
import java.util.Date;

public class ActivityAddRecord extends ActionBarActivity implements View.OnClickListener {

    private TextView add_record_editing_txt;
    private ClearableEditText add_record_edit_text;
    private Button add_record_back_btn, add_record_delete_btn, add_record_clear_btn;
    private ImageButton add_record_save_btn;
    /**
     * Holds "delete" when an existing record is being edited; any other value means a new record.
     * It is read again when saving to decide whether the old record must be removed first.
     */
    private String typeIntent;
    /**
     * Number of the record file being edited; only meaningful when typeIntent is "delete".
     */
    private int fileIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_record);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getSupportActionBar().hide();

        // main row
        add_record_editing_txt = (TextView) findViewById(R.id.add_record_editing_txt);
        add_record_edit_text = (ClearableEditText) findViewById(R.id.add_record_edit_text);
        add_record_back_btn = (Button) findViewById(R.id.add_record_back_btn);
        add_record_save_btn = (ImageButton) findViewById(R.id.add_record_save_btn);
        add_record_delete_btn = (Button) findViewById(R.id.add_record_delete_btn);
        add_record_clear_btn = (Button) findViewById(R.id.add_record_clear_btn);

        // определяем что нам делать
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with a "type" string, since typeIntent is
        // compared with equals right below.
        typeIntent = b.getString("type");
        fileIndex = b.getInt("fileIndex");

        if (typeIntent.equals("delete")) {
            add_record_delete_btn.setVisibility(View.VISIBLE);
            add_record_clear_btn.setVisibility(View.GONE);
            // Edit mode pre-fills the field with the stored record minus its timestamp prefix.
            add_record_edit_text.setText(findDataForFile(fileIndex));
        } else {
            add_record_delete_btn.setVisibility(View.GONE);
            add_record_clear_btn.setVisibility(View.VISIBLE);
        }


        add_record_back_btn.setOnClickListener(this);
        add_record_delete_btn.setOnClickListener(this);
        add_record_save_btn.setOnClickListener(this);
        add_record_clear_btn.setOnClickListener(this);

        FontUtil.onLoadFontToTextView(this.getApplicationContext(), add_record_editing_txt, "Neuropol.ttf");
        FontUtil.onLoadFontToEditText(this.getApplicationContext(), add_record_edit_text, "Ubuntu_Regular.ttf");
        FontUtil.onLoadFontToButton(this.getApplicationContext(), add_record_back_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(this.getApplicationContext(), add_record_delete_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(this.getApplicationContext(), add_record_clear_btn, "Neuropol.ttf");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_record_back_btn:
                super.onBackPressed();
                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
                break;
            case R.id.add_record_save_btn:
                updateTextFileCount(false);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            case R.id.add_record_delete_btn:
                updateTextFileCount(true);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            case R.id.add_record_clear_btn:
                add_record_edit_text.setText("");
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        super.onBackPressed();
    }

    /**
     * Reads notepad_record_<index>.txt and strips the first 19 characters, which is the length of
     * the "yyyy-MM-dd kk:mm:ss" stamp written on save, plus the last character of what openFile
     * returns. For example, a 19-character stamp followed by "Run 5 km" and one more character
     * yields "Run 5 km".
     */
    private String findDataForFile(int index) {
        String tempFile = FileUtil.openFile(this, "notepad_record_" + index + ".txt");
        return tempFile.substring(19, tempFile.length() - 1);
    }

    /**
     * A true value deletes the record at fileIndex; false saves the field text as the newest
     * record.
     */
    private void updateTextFileCount(Boolean value) {
        String fileCount = FileUtil.openFile(this, FileNameConst.FILE_COUNT);
        int count = 0;
        String editText = add_record_edit_text.getText().toString();
        // A null result means there is no count file yet, so count stays 0. Otherwise the last
        // character is dropped before parsing the number.
        if (fileCount != null) {
            String temp = fileCount.substring(0, fileCount.length() - 1);
            count = Integer.parseInt(temp);
        }

        if (fileCount != null && value) {
            // Deleting does nothing unless the count file exists and holds a positive count.
            if (count > 0) {
                File deleteFile = new File(getFilesDir(), "notepad_record_" + fileIndex + ".txt");
                deleteFile.delete();

                // Closes the gap by copying each later record one number down. For count 3 and
                // fileIndex 1, record 2 is copied to 1 and record 3 to 2.
                for (int i = fileIndex + 1; i <= count; i++) {
                    String tempFile = FileUtil.openFile(this, "notepad_record_" + i + ".txt");
                    FileUtil.saveFile(this, "notepad_record_" + (i - 1) + ".txt", tempFile);
                }
                count--;

                FileUtil.saveFile(this, FileNameConst.FILE_COUNT, Integer.toString(count));

                // The screen is closed only after the new count has been written.
                super.onBackPressed();
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.activity_add_record_file_delete),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (!value) {
            // An empty field creates nothing and only shows the not-created toast.
            if (editText.length() != 0) {
                // New records are accepted only while the stored count is at most 50 before this
                // one is added.
                if (count <= 50) {
                    // Editing removes the old record and shifts the later ones down, so the edited
                    // text comes back as the newest record rather than in its old place.
                    if (typeIntent.equals("delete")) {

                        File deleteFile = new File(getFilesDir(), "notepad_record_" + fileIndex + ".txt");
                        deleteFile.delete();

                        for (int i = fileIndex + 1; i <= count; i++) {
                            String tempFile = FileUtil.openFile(this, "notepad_record_" + i + ".txt");
                            FileUtil.saveFile(this, "notepad_record_" + (i - 1) + ".txt", tempFile);
                        }
                        count--;
                    }
                    // The new record takes number count after the increment. With 2 stored records
                    // it becomes notepad_record_3, and when editing record 1 of 3 it is saved
                    // again as record 3.
                    count++;

                    FileUtil.saveFile(this, FileNameConst.FILE_COUNT, Integer.toString(count));

                    // The stamp is joined to the text with no separator, which is why
                    // findDataForFile can cut a fixed 19 characters.
                    String currentDateTimeString = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
                    currentDateTimeString += editText;
                    FileUtil.saveFile(this, "notepad_record_" + count + ".txt", currentDateTimeString);

                    super.onBackPressed();
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.activity_add_record_file_create),
                            Toast.LENGTH_LONG);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.activity_add_record_file_max_create),
                            Toast.LENGTH_LONG);
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.activity_add_record_file_not_create),
                        Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }
}
