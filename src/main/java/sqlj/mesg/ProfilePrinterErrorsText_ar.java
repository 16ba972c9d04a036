/*
 * Supplies the Arabic texts for the SQLJ profile printer: a separator line, headings and per-entry
 * detail lines. MessageFormat fills each line with the arguments given in braces.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class ProfilePrinterErrorsText_ar extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * The choice patterns in m9, m11, m16 and m19 pick their wording by count. 0 gives the "no"
     * form, 1 the singular, and 2 or more uses the number, so 7 in m9 gives "7 customizations";
     * counts below 0 also take the first form. m6 formats its number with pattern #, so 1234
     * prints as 1234 with no grouping.
     */
    static final Object [][] contents = {

    { "m4", "===================================================" },
    { "m5", "محتويات طباعة المرجع {0}" },
    { "m6", "تكوين {0,number,#} ({1})" },
    { "m7", "السياق المقترن هو {0}" },
    { "m8", "مُحمل المرجع هو {0}" },
    
    { "m9", "تحتوي على " +
            "{0,choice," +
            "0#no customizations" +
            "|1#one customization" +
            "|2#{0} customizations" +
            "}" +
            ""},
    
    { "m10", "ملف المصدر الأصلي: {0}" },
    
    { "m11", "تحتوي على " +
            "{0,choice," +
            "0#no entries" +
            "|1#one entry" +
            "|2#{0} entries" +
            "}" +
            ""},
    
    { "m12", "المرجع {0} القيد {1}" },
    { "m13", "رقم السطر: {0}" },
    { "m14", "{0} يتم تنفيذها بواسطة {1}" },
    
    { "m15", "الدور هو {0}" },
    
    { "m16", "تحتوي على " +
            "{0,choice," +
            "0#no parameters|1#one parameter|2#{0} parameters" +
            "}" +
            ""},
    
    { "m17", "نوع مجموعة النتيجة هو {0}" },
    
    { "m18", "اسم مجموعة النتيجة هو {0}" },
    
    { "m19", "تحتوي على " +
            "{0,choice," +
            "0#no result columns" +
            "|1#one result column" +
            "|2#{0} result columns" +
            "}" +
            ""},
    
    { "m20", "الواصف هو {0}" },
    { "m21", "{0}. الطور : {1}، نوع جافا: {2} ({3})،" },
    { "m22", "نوع \" \"sql type: {0}، الاسم: {1}، فهرس العلامة: {2}" },
};
}
