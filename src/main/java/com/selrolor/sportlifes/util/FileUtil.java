/*
 * Reads and writes plain-text files in the app's private storage, and mirrors
 * PlayerModel.favoritePractice, a map from group name to child names, in one such file.
 * createFavoritePractice rebuilds the map from the file, writeToFavoritePractice toggles one entry
 * in memory, and saveFavoritePractice writes the whole map back. Each line is a key and its values
 * separated by single spaces, so names containing spaces do not round-trip. File errors are
 * swallowed, leaving null, an empty map or an unwritten file.
 */
package com.selrolor.sportlifes.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;

import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.shared_const.FileNameConst;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class FileUtil
{
	/**
	 * Each line gets a newline appended, so any non-empty result ends in one; a missing or
	 * unreadable file returns null.
	 */
	public static String openFile(Activity activity, String nameFile)
	{
		try
		{
			InputStream inputStream = activity.openFileInput(nameFile);

			if (inputStream != null)
			{
				InputStreamReader streamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(streamReader);
				String receiveString = "";
				StringBuffer stringBuffer = new StringBuffer();
				while ((receiveString = bufferedReader.readLine()) != null)
				{
					stringBuffer.append(receiveString + "\n");
				}

				inputStream.close();

				return stringBuffer.toString();
			}
		}
		catch (Throwable t)
		{
		}

        return null;

	}
	
	public static void saveFile(Activity activity, String nameFile, String text)
	{
		try
		{
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(activity.openFileOutput(nameFile, Context.MODE_PRIVATE));
			
			outputStreamWriter.write(text);
			outputStreamWriter.close();
		}
		catch (Throwable t)
		{
		}	
	}

    public static void createFavoritePractice(ActionBarActivity activity)
    {
        ArrayList<String> tmp;

        try
        {
            // Reset before the file is opened, so a missing file yields an empty map rather than
            // stale entries.
            PlayerModel.favoritePractice = new HashMap<String, ArrayList<String>>();

            InputStream inputStream = activity.openFileInput(FileNameConst.FILE_FAVORITE_PRACTICE);

            if (inputStream != null)
            {
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                String receiveString = "";
                while ((receiveString = bufferedReader.readLine()) != null)
                {
                    // split drops trailing empty strings, so the saved line 'arms curl press '
                    // gives key arms with values curl and press; a repeated key replaces the
                    // earlier line.
                    String code[] = receiveString.split(" ");
                    tmp = new ArrayList<String>();
                    for( int i=1; i!=code.length; i++)
                    {
                        if(!code[i].equals("\n"))
                        {
                            tmp.add(code[i]);
                        }
                    }
                    PlayerModel.favoritePractice.put(code[0], tmp);
                }

                inputStream.close();
            }
        }
        catch (Throwable t)
        {
        }
    }


    public static void saveFavoritePractice(ActionBarActivity activity)
    {
        try
        {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(activity.openFileOutput(FileNameConst.FILE_FAVORITE_PRACTICE, Context.MODE_PRIVATE));
            String text = new String();

            // Every token gets a trailing space; a group whose list was emptied is written as the
            // key alone and reloads as that key with no values.
            for (String key : PlayerModel.favoritePractice.keySet())
            {
                text = text.concat(key + " ");

                ArrayList<String> tmp = new ArrayList<String>(PlayerModel.favoritePractice.get(key));

                for( int i=0; i!=tmp.size(); i++)
                {
                    text = text.concat(tmp.get(i) + " ");
                }

                text = text.concat("\n");
            }

            outputStreamWriter.write(text);
            outputStreamWriter.close();

        }catch (Throwable t)
        {
        }

    }

    //set favorite exercise (selected and unselected)
    public static void writeToFavoritePractice(boolean group, String nameGroup, String nameChild)
    {
        // Adds nameChild if absent, removes its first occurrence if present, or creates the group
        // when it is missing. The map must already be set, and changes stay in memory until
        // saveFavoritePractice runs.
        ArrayList<String> tmp;
        Boolean flag = false;

        tmp = PlayerModel.favoritePractice.get(nameGroup);
        if(tmp != null)
        {
            //check name child in array
            for(String x : tmp)
            {
                if( x.equals(nameChild) )
                {
                    flag = true;
                    break;
                }
            }

            //insert or remove name child in array
            if(!flag)
            {
                //insert name child in to array
                tmp.add(nameChild);
            }
            else
            {
                //remove name child from array
                tmp.remove(nameChild);
            }

            // The list was edited in place, so this re-stores the same list object under the same
            // key.
            PlayerModel.favoritePractice.remove(nameGroup);
            PlayerModel.favoritePractice.put(nameGroup, tmp);
        }
        else
        {
            tmp = new ArrayList<String>();
            //insert name group in to practiceModel
            tmp.add(nameChild);
            PlayerModel.favoritePractice.put(nameGroup, tmp);
        }
    }
}
