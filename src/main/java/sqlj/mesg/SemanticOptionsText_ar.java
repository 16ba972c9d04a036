/*
 * Holds the Arabic translation of the option help text, under the same keys as the base bundle.
 * ResourceBundle selects it when SemanticOptions loads its text bundle and the default locale's
 * language is Arabic, because that lookup passes no explicit locale. Its values are display
 * strings only, and the range lists are shown to the user as they stand.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticOptionsText_ar extends ListResourceBundle
{
   /**
    * Follows the same contract as the base bundle: the static array is handed out directly.
    */
   public Object[][] getContents() { return contents; }

   /**
    * Every key in the base bundle also appears here, so no lookup falls back to the English text.
    * If a key were dropped from this array, getString would return the base bundle's value for it
    * instead.
    */
   static final Object[][] contents =
   {
      { "default", "افتراضي" },
      { "nodefault", "غير افتراضي" },
      { "warn.range", "كل، لا شيء، مطول، غير مطول، خالي، غير خالي، دقة، بدون دقة، قابل للنقل، غير قابل للنقل، مقيد، غير مقيد، مقولب، غير مقولب" },
      { "warn.description", "علامة أو قائمة بالعلامات لتشغيل ولإيقاف تشغيل الخيارات. ستتم معالجة العلامات بالتتابع." },

      { "online.range", "اسم طبقة جافا أو قائمة بأسماء الطبقة" },
      { "online.description", "تنفيذات مختبر SQL التي سيتم تسجيلها للاختبار المباشر. يمكن أن يتم تعليمها بواسطة سياق اتصال." },
      { "offline.range", "اسم طبقة جافا" },
      { "offline.description", "تنفيذات مختبر SQL التي سيتم تسجيلها للاختبار المباشر. يمكن أن يتم تعليمها بواسطة سياق اتصال." },
      { "driver.range", "اسم طبقة جافا أو قائمة بأسماء الطبقة" },
      { "driver.description", "برامج تشغيل JDBC التي سيتم تسجيلها" },
      { "cache.range",                    "القيمة البوليانية (نعم، لا، حقيقي، غير حقيقي، تشغيل، إيقاف، 1، 0)" },
      { "cache.description",              "توظيف إحضار نتائج اختبار SQL لتجنب اتصالات قاعدة البيانات." },
      { "default-url-prefix.range",       "بادئة JDBC URL" },
      { "default-url-prefix.description", "السلسلة التي ستبدأ بواسطتها URLs التي لا تبدأ بـ \"jdbc:\". أما إذا كانت فارغة، لن يتم البدء." },
      { "parse.range",                    "حالة الاتصال فقط أو حالة عدم الاتصال فقط أو كلاهما أو لا شيء أو اسم طبقة Java" },
      { "parse.description",              "إعداد التحليل اللغوي لصياغة SQL: إما من خلال اتصال قاعدة بيانات فقط (حالة الاتصال فقط) أو من خلال محلل صياغة لغوي فقط (حالة عدم الاتصال فقط) أو من خلال كلا الآليتين أو بدونهما. يمكن كبديل عن ذلك أن تُحدد اسم طبقة java لمحلل SQL لغوي." },
      { "bind-by-identifier.range",       "القيمة البوليانية (نعم، لا، حقيقي، غير حقيقي، تشغيل، إيقاف، 1، 0)" },
      { "bind-by-identifier.description", "عند تعيين هذا الخيار على حقيقي، سيتم التعرف على حالات الظهور المتعددة لنفس المتغير المضيف في جملة SQL ومعاملتها على أنها معلمة واحدة. أو يتم معاملة حالات الظهور المتعددة لنفس المتغير المضيف على أنها معلمات مختلفة." },
      // online checkers
      { "user.description",     "اسم مستخدم قاعدة البيانات. ربما تم تعليمه بسياق اتصال. يؤدي تحديد قيمة غير خالية لهذا الخيار إلى تشغيل الاختبار المباشر." },
      { "password.description", "كلمة سر مستخدم قاعدة البيانات. سوف يتم السؤال عنها تلقائيًا إذا لم تكن معطاة. يمكن تعليمها بواسطة سياق اتصال." },
      { "url.description",      "JDBC URL لتأسيس اتصال قاعدة بيانات. يمكن تعليمها بواسطة سياق اتصال." },
   };
}
