/*
 * Holds workout data in static fields that every caller shares: a practice list, a
 * favorite-practice map, the parsed XML root and a nested list of workouts. parserWorkoutList
 * reads the raw resource "workouts" and builds that nested list, four levels deep, ending in lists
 * of strings. The getters return the stored lists themselves, and getWorkouts returns null until
 * the parser or setWorkouts has run.
 */
package com.selrolor.sportlifes.model;

import android.content.Context;
import android.content.res.Resources;

import com.selrolor.sportlifes.util.XMLUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PlayerModel {

    private static ArrayList<PracticeModel> practices;
    /**
     * Indexed as workouts.get(sex).get(type).get(day).get(practice). The result is a string list
     * of type, number and, when present, value.
     */
    private static ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> workouts;
    /**
     * Keeps the root of the last parsed XML after parserWorkoutList returns.
     */
    public static XMLUtil xmlWorkouts;


    public static ArrayList<PracticeModel> getPractices() {
        return PlayerModel.practices;
    }


    public static void setPractices(ArrayList<PracticeModel> myPractices) {
        PlayerModel.practices = myPractices;
    }


    public static ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> getWorkouts() {
        return PlayerModel.workouts;
    }

    public static void setWorkouts(ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> value) {
        PlayerModel.workouts = value;
    }


    /**
     * Each call builds a new tree and replaces any earlier workouts.
     */
    public static void parserWorkoutList(Context context) {

        // Get workouts
        Resources resources = context.getResources();
        // getIdentifier returns 0 when there is no raw resource named "workouts", and
        // openRawResource then throws Resources.NotFoundException.
        int resId = resources.getIdentifier("workouts", "raw", context.getPackageName());
        InputStream inputStream = resources.openRawResource(resId);


        workouts = new ArrayList<>();
        ArrayList<String> arrayListPracticeValue;
        ArrayList<ArrayList<ArrayList<String>>> arrayListDay;
        ArrayList<ArrayList<ArrayList<ArrayList<String>>>> arrayListType;


        xmlWorkouts = XMLUtil.loadXml(inputStream);


        // Only the top-level children named "workout" are used. Below that level, every child is
        // read whatever its tag, so the order of elements in the XML sets the list indexes.
        Vector<XMLUtil> childWorkoutSex = xmlWorkouts.getChildren("workout");
        // When there are no "workout" children, workouts stays an empty list rather than null.
        if ((childWorkoutSex != null) && (childWorkoutSex.size() > 0)) {


            for (XMLUtil childSex : childWorkoutSex) {


                // List of types
                Vector<XMLUtil> childWorkoutType = childSex.getChildren();


                arrayListType = new ArrayList<>();
                for (XMLUtil childType : childWorkoutType) {


                    // List of days
                    Vector<XMLUtil> childWorkoutDay = childType.getChildren();


                    arrayListDay = new ArrayList<>();
                    for (XMLUtil childDay : childWorkoutDay) {


                        // List of practices
                        Vector<XMLUtil> childWorkoutPractice = childDay.getChildren();


                        ArrayList<ArrayList<String>> arrayListPractice = new ArrayList<>();
                        for (XMLUtil childPractice : childWorkoutPractice) {

                            arrayListPracticeValue = new ArrayList<>();


                            String type = childPractice.getAttr("type");
                            String number = childPractice.getAttr("number");
                            String value = childPractice.getAttr("value");


                            arrayListPracticeValue.add(type);
                            arrayListPracticeValue.add(number);
                            // An empty value attribute is left out, so a practice row has two
                            // items instead of three. Code reading the rows has to check their
                            // size.
                            if (!value.equals("")) {

                                arrayListPracticeValue.add(value);

                            }


                            arrayListPractice.add(arrayListPracticeValue);
                        }


                        arrayListDay.add(arrayListPractice);
                    }


                    arrayListType.add(arrayListDay);
                }


                workouts.add(arrayListType);
            }


        }

    }

    /**
     * Not assigned anywhere in this class, so it stays null until something else sets it.
     */
    public static HashMap<String, ArrayList<String>> favoritePractice;


}
