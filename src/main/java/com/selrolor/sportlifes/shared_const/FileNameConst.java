/*
 * Shared file names. FILE_COUNT holds the notepad record count that FragmentNotepad parses.
 */
package com.selrolor.sportlifes.shared_const;

public class FileNameConst {

    public static final String FILE_COUNT = "count_file.txt";

    public static final String FILE_FAVORITE_PRACTICE = "file_favorite_practice.txt";
    public static final String FILE_SETTINGS = "file_settings.txt";
}
