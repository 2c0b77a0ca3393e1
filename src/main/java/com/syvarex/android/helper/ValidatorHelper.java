package com.syvarex.android.helper;

import java.util.List;

public class ValidatorHelper {

    public static boolean isValidString(String input) {
        // Whitespace-only strings count as valid.
        return input != null && !input.isEmpty();
    }

    public static int listSize(List list){
        // A null list counts as empty.
        if (list == null)
            return 0;
        return list.size();
    }

}
