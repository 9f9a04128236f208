/*
 * Lists the user's notepad records, which are kept as numbered files, and refreshes that list
 * every time the fragment resumes. updateVisibleNoRecordsTxt reads the count file into fileCount,
 * then setDataListView builds one date-and-description row per record and shows either the list or
 * the "no records" text. The add button and a tapped row both open ActivityAddRecord: the button
 * sends "type" "clear", a row sends "type" "delete" with a 1-based fileIndex. fileCount must be
 * set before setDataListView runs, because the loop reads it.
 */
package com.selrolor.sportlifes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.ActivityAddRecord;
import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.adapter.NotepadListViewAdapter;
import com.selrolor.sportlifes.shared_const.FileNameConst;
import com.selrolor.sportlifes.util.FileUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;

public class FragmentNotepad extends Fragment implements View.OnClickListener {

    // Interface Components
    private Button notepad_add_record_btn;
    private TextView notepad_no_records_txt;
    private ListView notepad_list_view;


    // Variables
    private int pageNumber;
    private int fileCount;

    /**
     * Replaced with a new list for each record in setDataListView, so after a refresh it only
     * holds the last row built.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Holds one two-item row per record, in record order: the date and time joined by "<br>", then
     * a short description. The adapter is given this same list.
     */
    private ArrayList<ArrayList<String>> myArrayList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notepad, null);

        // Interface Components
        notepad_add_record_btn = view.findViewById(R.id.notepad_add_record_btn);
        notepad_no_records_txt = view.findViewById(R.id.notepad_no_records_txt);
        notepad_list_view = view.findViewById(R.id.notepad_list_view);


        // Listeners
        notepad_add_record_btn.setOnClickListener(this);


        // Fonts
        FontUtil.onLoadFontToButton(getActivity().getApplicationContext(), notepad_add_record_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), notepad_no_records_txt, "Neuropol.ttf");


        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled, but the click sound after the switch plays for any view
        // that sends its click here.
        switch (v.getId()) {

            case R.id.notepad_add_record_btn:

                // Activity
                Intent intent = new Intent(getActivity(), ActivityAddRecord.class);
                Bundle b = new Bundle();
                b.putString("type", "clear");
                intent.putExtras(b);
                startActivity(intent);


                break;
        }


        // Звук кнопок
        SoundPlayerUtil.checkPlayMusic("sound_click_all");
    }


    @Override
    public void onResume() {


        // Rebuilding here, rather than only in onCreateView, makes records added or removed in
        // ActivityAddRecord show up when the user comes back.
        updateVisibleNoRecordsTxt();

        super.onResume();
    }


    private void updateVisibleNoRecordsTxt() {

        /* Read the file holding the number of records */
        String tempFile = FileUtil.openFile(getActivity(), FileNameConst.FILE_COUNT);


        int visibleTxt;
        int visibleList;

        // A null result from the count file is treated the same as zero records.
        if (tempFile != null) {


            // Get the number of files
            fileCount = Integer.parseInt(tempFile.substring(0, tempFile.length() - 1));


            // Output data for file
            setDataListView();


            // Visibility
            if (fileCount > 0) {


                visibleTxt = View.GONE;
                visibleList = View.VISIBLE;

            } else {

                visibleTxt = View.VISIBLE;
                visibleList = View.GONE;

            }

        } else {


            visibleTxt = View.VISIBLE;
            visibleList = View.GONE;

        }


        // Visibility
        notepad_no_records_txt.setVisibility(visibleTxt);
        notepad_list_view.setVisibility(visibleList);

    }

    private void setDataListView() {


        /*Если список не пуст, то очистим список перед заполнением */
        // The adapter holds this same list, and a rebuilt view has no adapter yet, so the list is
        // cleared here rather than through the adapter.
        myArrayList.clear();


        // Filling the list
        for (int i = 1; i <= fileCount; i++) {


            /* Output data for file */
            String tempFile = FileUtil.openFile(getActivity(), "notepad_record_" + i + ".txt");


            // Each record file is read by fixed positions: chars 0 to 10 give the date, chars 11
            // to 18 give the time, and the description runs from char 19 up to, but not including,
            // the last char.
            String dataFile = tempFile.substring(0, 11); // Get the date
            dataFile += "<br>";
            dataFile += tempFile.substring(11, 19); // Get the time


            // Get a description
            int indexSymbol = tempFile.substring(19, tempFile.length() - 1).indexOf("\n");

            String descriptionFile;

            // There are three cases. If the description has a newline, it is cut there and "..."
            // is added. If there is no newline and the whole file is longer than 35 chars, it is
            // cut at the first space and "..." is added, or kept whole when it has no space.
            // Otherwise the full text is kept.
            if (indexSymbol == -1) {

                // The 35 counts the whole file, including the 19 header chars, so only about 16
                // description chars fit before the text is shortened.
                if (tempFile.length() > 35) {


                    if (tempFile.substring(19, tempFile.length() - 1).indexOf(" ") == -1) {

                        descriptionFile = tempFile.substring(19, tempFile.length() - 1);

                    } else {
                        // Example: a 40-char file whose description has its first space at offset
                        // 5 gives substring(19, 24), which is five chars, then "...".
                        descriptionFile = tempFile.substring(19, tempFile.substring(19, tempFile.length() - 1).indexOf(" ") + 19);
                        descriptionFile += "...";
                    }
                } else {

                    descriptionFile = tempFile.substring(19, tempFile.length() - 1);

                }
            } else {


                // Example: a newline at offset 7 of the description keeps chars 19 to 25.
                descriptionFile = tempFile.substring(19, indexSymbol + 19);
                descriptionFile += "...";
            }


            /* Array to store data */
            arrayList = new ArrayList<String>();
            // Each row needs its own list, so arrayList is renamed to a fresh instance just above;
            // reusing one list would make every row show the last record.
            arrayList.add(dataFile);
            arrayList.add(descriptionFile);

            /* Save this array in another array */
            myArrayList.add(arrayList);
        }


        /* Once the array is filled and retrieved from the file, display the data on the screen */
        NotepadListViewAdapter adapter = new NotepadListViewAdapter(getActivity(), myArrayList);


        notepad_list_view.setAdapter(adapter);
        notepad_list_view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        notepad_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {


                // Activity
                Intent intent = new Intent(getActivity(), ActivityAddRecord.class);
                Bundle b = new Bundle();
                b.putString("type", "delete");
                // Rows start at 0 and record files start at 1, so row 0 stands for
                // notepad_record_1.txt.
                b.putInt("fileIndex", position + 1);
                intent.putExtras(b);
                getActivity().startActivity(intent);


                // Звук кнопок
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });
    }


    /**
     * Copies the outer list and each row list, so adding or removing items in the copy leaves the
     * original unchanged. The String items themselves are shared, which is harmless because
     * Strings cannot be changed.
     */
    public static ArrayList<ArrayList<String>> cloneList(ArrayList<ArrayList<String>> list) {
        ArrayList<ArrayList<String>> clonedList = new ArrayList<ArrayList<String>>(list.size());
        for (ArrayList<String> row : list) {
            clonedList.add(new ArrayList<String>(row));

        }
        return clonedList;
    }


}
