/*
 * Supplies Turkish-language text for the tool's error and warning messages and for the lines of
 * its command-line usage help, as a Java resource bundle keyed by string identifiers. The text
 * lives in one static two-column table, and getContents hands that table to the ListResourceBundle
 * machinery. That machinery reads the table on the first key lookup and answers later getString or
 * getObject calls from the map it builds. Many values hold {0}, {1}, and so on, which the code
 * that fetches a message fills in at run time.
 */
package oracle.jpub.mesg;

import java.util.ListResourceBundle;

/**
 * The class name is a base name plus the "_tr" locale suffix, which is the pattern
 * ResourceBundle.getBundle uses to pick a Turkish-locale bundle. getBundle creates the class by
 * reflection, so it relies on the implicit public no-argument constructor. Adding a constructor
 * with parameters, and no no-argument one, would stop the bundle from loading. A key missing from
 * this table is looked up in the parent bundle that getBundle links in. If no bundle in the chain
 * has the key, getString throws MissingResourceException.
 */
public class JPubMessagesText_tr extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this to get its key/value pairs. It returns the same static array
   * object on every call rather than a copy, so the rows are shared by every instance of this
   * class. ListResourceBundle turns the rows into a map the first time a key is looked up. If two
   * rows used the same key, the later row would replace the earlier one in that map. A null key or
   * value in any row would make that map-building step throw NullPointerException.
   */
  public Object[][] getContents()
  {
    // No locale or key logic happens here. Choosing this class over another language's bundle is
    // done entirely by ResourceBundle.getBundle, based on the requested locale.
    return contents;
  }

  static final Object[][] contents = 
  {
    // NOTE: The value strings below may contain, {0}, {1}, etc.
    // which are meant to be substituted with words or phrases
    // containing information that isn't known until the message
    // is used at runtime.  The translated message must also contain
    // these substitution strings in appropriate places so that 
    // the information can be substituted at run-time.
    

  {"105", "HATA: Desteklenmeyen bir t\u00FCr kulland\u0131\u011F\u0131ndan \"{0}\" y\u00F6ntemi olu\u015Fturulmad\u0131"},


  {"107", "HATA: Ge\u00E7ersiz se\u00E7enek: -methods={0}"},

  {"108", "HATA: Ge\u00E7ersiz se\u00E7enek: -case={0}"},

  {"109", "HATA: Ge\u00E7ersiz se\u00E7enek: -implements={0}"},

  {"110", "HATA: Ge\u00E7ersiz se\u00E7enek: -mapping={0}"},

  {"112", "HATA: Ge\u00E7ersiz se\u00E7enek: -numbertypes={0}"},

  {"113", "HATA: Ge\u00E7ersiz se\u00E7enek: -lobtypes={0}"},

  {"114", "HATA: Ge\u00E7ersiz se\u00E7enek: -builtintypes={0}"},


  {"117", "HATA: \"-methods=true\" belirtilmedi\u011Finden {0} paketi i\u00E7in hi\u00E7bir \u015Fey olu\u015Fturulmad\u0131"},

  {"119", "HATA: Ge\u00E7ersiz se\u00E7enek: -usertypes={0}"},


  {"121", "HATA: \"{0}\" Nitelikler dosyas\u0131 okunam\u0131yor"},

  {"122", "UYARI: Ta\u015F\u0131namayabilen SQLData s\u0131n\u0131flar\u0131n\u0131 istediniz"},


  {"126", "DAH\u0130L\u0130 HATA: {0} t\u00FCr\u00FC i\u00E7in y\u00F6ntem dizini e\u015Fle\u015Fmiyor. Beklenen y\u00F6ntemler: {1} , Bulunan y\u00F6ntemler: {2}"},


  {"130", "HATA: Dizi \u00F6\u011Fe t\u00FCr\u00FC ({0}) desteklenmiyor"},

  // Message used to report that an SQLException occurred while registering a JDBC driver
  {"131", "SQLException: {0}. {1} JDBC s\u00FCr\u00FCc\u00FCs\u00FC olarak kaydedilirken olu\u015Ftu"},

  // Message used to report that a JDBC driver could not be registered.
  {"132", "{0} JDBC s\u00FCr\u00FCc\u00FCs\u00FC olarak kaydedilemiyor"},


  // Error message used when compatible option has an invalid value
  {"150", "-compatible: {0} ge\u00E7ersiz de\u011Fer i\u00E7eriyor.  Bu de\u011Fer, ORAData veya CustomDatum olmal\u0131d\u0131r."},

  // Error message used when access option has an invalid value
  {"151", "-access: {0} ge\u00E7ersiz de\u011Fer i\u00E7eriyor. Bu de\u011Fer public, protected veya package olmal\u0131d\u0131r."},


  // Warning message used when oracle.sql.ORAData is used as compatibility option
  {"152", "Uyar\u0131: oracle.sql.ORAData aray\u00FCz\u00FC bu JDBC s\u00FCr\u00FCc\u00FCs\u00FC taraf\u0131ndan desteklenmiyor.  Bunun yerine oracle.sql.CustomDatum kullan\u0131lacak. Gelecekte bu mesaj\u0131 almak istemiyorsan\u0131z -compatible=CustomDatum se\u00E7ene\u011Fini kullan\u0131n."},

  // Error message used when context option has an invalid value
  {"153", "-context: {0} ge\u00E7ersiz de\u011Fer i\u00E7eriyor. Bu de\u011Fer generated veya DefaultContext olmal\u0131."},

  // Error message used when gensubclass option has an invalid value
  {"154", "-gensubclass: {0} ge\u00E7ersiz de\u011Fer i\u00E7eriyor. Bu true, false, force veya call-super olarak ayarlanmal\u0131."},

  // Error message when the passed in parameter map cannot be parsed
  {"155", "Parametre belirtimi i\u00E7in ge\u00E7ersiz format :''{''{0}''}''. Kullan\u0131lacak format: ''{''<parametre ad\u0131> <SQL t\u00FCr\u00FC ad\u0131>''}'', \u00F6rn., :''{''empno NUMBER''}''. "},

  {"m1092", "   type-spec bir ile \u00FC\u00E7 aras\u0131nda iki nokta ile ayr\u0131lm\u0131\u015F addan olu\u015Fur."},

  {"m1093", "   \u0130lk ad, \u00E7evrilecek SQL t\u00FCr\u00FCd\u00FCr."},

  {"m1094", "   \u0130ste\u011Fe ba\u011Fl\u0131 ikinci ad, ilgili Java s\u0131n\u0131f\u0131d\u0131r."},

  {"m1095", "   \u0130ste\u011Fe ba\u011Fl\u0131 \u00FC\u00E7\u00FCnc\u00FC ad, ikinci addan farkl\u0131ysa Jpub"},

  {"m1096", "   taraf\u0131ndan olu\u015Fturulan s\u0131n\u0131ft\u0131r."},

  {"m1097", "   \u00D6rnegin:"},

  {"m1098", "   -types=SCOTT.PERSON,SCOTT.AUTO:myPackage.myCar:myPackage.car"},

  {"m1099", "   -encoding=<-input dosyas\u0131n\u0131n ve olu\u015Fturulmu\u015F dosyalar\u0131n Java kodlamas\u0131>"},

  {"m1101", "\u00C7a\u011F\u0131rma:"},

  {"m1102", "   jpub <se\u00E7enekler>"},

  {"m1103", "Jpub a\u015Fa\u011F\u0131daki SQL varl\u0131klar\u0131 i\u00E7in Java veya SQLJ kaynak kodu olu\u015Fturur:"},

  {"m1104", "   nesne t\u00FCrleri, koleksiyon t\u00FCrleri ve paketler."},

  {"m1105", "   Jpub taraf\u0131ndan i\u015Flenecek t\u00FCrler ve paketler -input dosyas\u0131nda listelenebilir"},

  {"m1106", "A\u015Fa\u011F\u0131daki se\u00E7enek gereklidir: "},

  {"m1107", "   -props=<se\u00E7eneklerin y\u00FCklenece\u011Fi nitelikler dosyas\u0131>"},

  {"m1108", "   -driver=<JDBC-S\u00FCr\u00FCc\u00FCs\u00FC>"},

  {"m1109", "   -input=<girdi dosyas\u0131>"},

  {"m1110", "   -sql=<sql varl\u0131k listesi>"},

  {"m1111", "Di\u011Fer se\u00E7enekler:"},

  {"m1112", "   -case=mixed|same|lower|upper"},

  {"m1113", "   -errors=<hata \u00E7\u0131kt\u0131 dosyas\u0131>"},

  {"m1114", "   -implements=customdatum|sqldata"},

  {"m1115", "    (olu\u015Fturulan s\u0131n\u0131flar\u0131n oracle.sql.CustomDatum veya java.sql.SQLData uygulama durumu)"},

  {"m1116", "   -mapping=objectjdbc|oracle|jdbc"},

  {"m1117", "   -dir=<olu\u015Fturulmu\u015F Java dosyalar\u0131 temel dizini>"},

  {"m1118", "   -outtypes=<outtype dosyas\u0131>"},

  {"m1119", "   -package=<paket ad\u0131>"},

  {"m1120", "   -omit_schema_names"},

  {"m1121", "   -url=<JDBC-URL>"},

  {"m1122", "   -user=<kullan\u0131c\u0131 ad\u0131>/<parola>"},

  {"m1123", "   -input dosyas\u0131n\u0131n i\u00E7eri\u011Fi a\u015Fa\u011F\u0131daki kadar basit olabilir:"},

  {"m1124", "      SQL Ki\u015Fi"},

  {"m1125", "      SQL \u00C7al\u0131\u015Fan"},

  {"m1126", "   JPub taraf\u0131ndan i\u015Flenecek t\u00FCrler ve paketler, -sql se\u00E7ene\u011Fi kullan\u0131larak da listelenebilir"},

  {"m1127", "   \u00D6rne\u011Fin, -sql=a,b:c,d:e:f \u015Fu -input dosya giri\u015Flerine e\u015Fde\u011Ferdir:"},

  {"m1128", "      SQL a"},

  {"m1129", "      SQL b AS c"},

  {"m1130", "      SQL d GENERATE e AS f"},

  {"m1131", "      (\u00F6nde\u011Fer: oracle.jdbc.OracleDriver)"},

  {"m1132", "      (\u00F6nde\u011Fer: jdbc:oracle:oci8:@)"},

  {"m1133", "   -methods=none|named|all|overload|unique\n      (\u00F6nde\u011Fer: all,overload)"},

  {"m1134", "   -builtintypes=jdbc|oracle"},

  {"m1135", "   -lobtypes=oracle|jdbc"},

  {"m1136", "   -numbertypes=objectjdbc|jdbc|bigdecimal|oracle"},

  {"m1137", "   -usertypes=oracle|jdbc"},

  {"m1138", "   A\u015Fa\u011F\u0131daki se\u00E7enekler SQL user-defined, numeric, lob i\u015F t\u00FCrlerini"},

  {"m1139", "   ve di\u011Fer t\u00FCrleri g\u00F6stermek i\u00E7in olu\u015Fturulan Java t\u00FCrlerini belirler:"},

  {"m1150", "   -compatible=ORAData|CustomDatum|8i|9i|10.1|sqlj"},

  {"m1151", "   -access=public|protected|package"},

  {"m1152", "   -context=generated|DefaultContext"},

  {"m1153", "J2T-126, HATA: T\u00FCr e\u015Fleme giri\u015Fi \"{0}:{1}\" ge\u00E7ersiz. Giri\u015F \u015Fu bi\u00E7imde olmal\u0131d\u0131r:\n"
   + "   \"<PL/SQL_type>:<Java_type>:<SQL_target_type>:<PL/SQL_to_SQL_function>:<" +
       "SQL_to_PL/SQL_function>\""},

  {"m1154", "HATA: {0} kullan\u0131c\u0131 alt s\u0131n\u0131f\u0131 i\u00E7in istek. Kullan\u0131c\u0131, koleksiyon t\u00FCrlerini de\u011Fi\u015Ftiremez."},

  {"m1155", "   -addtypemap=<sql opak tipi>:<java sar\u0131c\u0131 s\u0131n\u0131f\u0131>"},

  {"m1156", "   -addtypemap=<plsql t\u00FCr\u00FC>:<java>:<sql t\u00FCr\u00FC>:<sql2plsql>:<plsql2sql>"},

  {"m1157", "   -plsqlmap=true|false|always   - PL/SQL sar\u0131c\u0131lar\u0131n\u0131n \u00FCretimini kontrol eder"},

  {"m1158", "   -plsqlfile=<PL/SQL sarma dizesi>[,<PL/SQL sarma b\u0131rakma dizesi>]"},

  {"m1159", "   -plsqlpackage=<olu\u015Fturulan PL/SQL kodu paketi>"},

  {"m1159a", "   -proxyclasses=<.jar dosyalar\u0131 veya s\u0131n\u0131f adlar\u0131> - PL/SQL proxy kodu \u00FCretir"},

  {"m1159b", "   -proxyclasses@server=<Java paketi veya s\u0131n\u0131f adlar\u0131> - proxy sunucusu kodu"},

  {"m1159c", "   -proxyopts=[static,main(..)|jaxrpc,tabfun,deterministic,noload]  - proxy kod se\u00E7enekleri"},

  {"m1159d", "   -java=<Java paketi veya s\u0131n\u0131f adlar\u0131> - veritaban\u0131ndan Java''y\u0131 yerel olarak \u00E7a\u011F\u0131ran sar\u0131c\u0131y\u0131 \u00FCretir"},

  {"m1159e", "   -proxywsdl=<url> - WSDL dok\u00FCman\u0131ndan java istemci kodu ve PL/SQL proxy kodu olu\u015Fturur"},

  {"m1159f", "   -proxyloadlog=<g\u00FCnl\u00FCk dosyas\u0131 ad\u0131> - olu\u015Fturulan Java ve PL/SQL sar\u0131c\u0131lar\u0131 i\u00E7in g\u00FCnl\u00FCk y\u00FCkleme"},

  {"m1159g", "   -plsqlgrant=<dosya ad\u0131 ver>[,<dosya ad\u0131n\u0131 kald\u0131r>]  - izin yetkisi verme ve komut listeleri kald\u0131rma"},

  {"m1159h", "   -dbjava=<Java paketi veya s\u0131n\u0131f adlar\u0131> - veritaban\u0131nda Java \u00E7a\u011F\u0131rmak i\u00E7in sar\u0131c\u0131 olu\u015Ftur"},

  {"m1160", "J2T-118, UYARI: Y\u00F6ntem bulunamad\u0131\u011F\u0131ndan {0} paketi i\u00E7in herhangi bir \u015Fey olu\u015Fturulmad\u0131"},

  {"m1161", "L\u00FCtfen JDBC ortam\u0131n\u0131z\u0131 denetleyin. JPublisher, oracle.sql.REF::getConnection() imzas\u0131n\u0131 belirleyemiyor"},

  {"m1162", "J2T-138, NOT: PL/SQL paketi {0}, {1} dosyas\u0131na yaz\u0131ld\u0131. B\u0131rak\u0131lan dize {2} dosyas\u0131na yaz\u0131ld\u0131"},

  {"m1163", "J2T-139, HATA: {0} PL/SQL paketi, {1} \u00FCzerine veya bunun b\u0131rak\u0131lan dizesi {2} i\u00E7ine yaz\u0131lam\u0131yor: {3}"},

  {"m1164", "Ayarlar bulunam\u0131yor - t\u00FCr, JPublisher''da desteklenmiyor."},

  {"m1165", "Neden bahsetti\u011Finizi bilmiyorum!"},

  {"m1166", "-- A\u015Fa\u011F\u0131daki paketi {0} alt\u0131na y\u00FCkle \n"},

  {"m1167", "Uyar\u0131: {0} {1} t\u00FCr\u00FC belirlenemiyor.  B\u00FCy\u00Fck olas\u0131l\u0131kla SYS.SQLJUTL y\u00FCklemeniz gerekiyor. Veritaban\u0131ndan gelen sonu\u00E7: {2}"},

  {"m1168", "Uyar\u0131: {0} {1} t\u00FCr\u00FC belirlenemiyor. Olu\u015Fan hata: {2}"},

  {"m1169", "J2T-144, HATA: SQLJ Nesne t\u00FCr\u00FC {0}, ge\u00E7erli e\u015Fleme ile kullan\u0131lamaz. Gerekli ayarlar:\n"
     + "  {1} "},

  // JPublisher usage (continued)
  {"m1170", "   -style=<stil nitelik dosyas\u0131>"},

  {"m1171", "-Stil \u00F6zellik dosyas\u0131, tan\u0131ms\u0131z bir makroya ba\u015Fvuruyor: {0}"},

  {"m1172", "   -genpattern=<pattern_1>:<pattern_2>:<pattern_3>\n"
     + "   Bu se\u00E7enek, -sql ile kullan\u0131l\u0131r. \u00D6rne\u011Fin,\n"
     + "     -sql=employee:Employee -genpattern=t%1:%2Base:%2Impl#%2\n"
     + "   kodu, EmployeeBase ve EmployeeImpl Java s\u0131n\u0131flar\u0131 ile Employee Java an\u0131n\u0131 \u00FCretir"},
  {"m1173", "{0} y\u00F6ntemi yay\u0131nlanmad\u0131. {1}" },
  {"m1174", "{0} y\u00F6ntemi yay\u0131nlanmad\u0131: {1}" },
  {"m1175", "{0} y\u00F6ntemi ({1} d\u00F6nd\u00FCren) yay\u0131nlanmad\u0131: {2}" },
  {"m1176", "{0} T\u00FCr\u00FC i\u00E7in ayarlay\u0131c\u0131 y\u00F6ntemi yay\u0131nlanmad\u0131: {1}" },
  {"m1177", "{0} T\u00FCr\u00FC i\u00E7in al\u0131c\u0131 y\u00F6ntemi yay\u0131nlanmad\u0131: {1}" },
  {"m1178", "   -outargs=array|holder|return     (\u00F6nde\u011Fer: array)" },
  {"m1179", "   OUT veya IN OUT parametreleri d\u00F6nd\u00FCrmek i\u00E7in kullan\u0131lacak Java t\u00FCrlerinin olu\u015Fturulmas\u0131nda hata: {1}" },
  {"m1180", "t\u00FCr e\u015Fleme g\u00FCnl\u00FC\u011F\u00FCn\u00FCn \u00E7\u0131kt\u0131s\u0131 {0} dosyas\u0131na verilemiyor: {1}" },
  {"m1181", "   -typemaplog=<dosya-ad\u0131>[+]\n"
     + "      Belirtilen dosyay\u0131 t\u00FCr e\u015Flemesi g\u00FCnl\u00FC\u011F\u00FC ile birlikte yarat\u0131r veya ekler (+ ile)" },
  {"m1182", "PL/SQL t\u00FCr\u00FC yay\u0131nlanmad\u0131" },
  {"m1183", "Uyar\u0131: Kullan\u0131c\u0131, parola ve url gibi veritaban\u0131 eri\u015Fimi belirtilmesi \u00F6nerilir. "
    + "Veritaban\u0131 eri\u015Fimi, JPublisher ile yarat\u0131lan olu\u015Fumlar\u0131n mevcut veritaban\u0131 nesneleriyle uyumlu olmas\u0131n\u0131 sa\u011Flar. " },
  {"m1184", "   -stmtcache=<boyut>  Jdbc deyim \u00F6nbellek boyutu (0 de\u011Feri, belirtik deyim \u00F6nbelle\u011Fini devre d\u0131\u015F\u0131 b\u0131rak\u0131r)" },
  {"m1185", "   -sysuseri=<kullan\u0131c\u0131>/<parola>  Olu\u015Fturulan baz\u0131 PL/SQL komut listelerini \u00E7al\u0131\u015Ft\u0131rmak i\u00E7in kullan\u0131lan SYSDBA ayr\u0131cal\u0131klar\u0131na sahip olan kullan\u0131c\u0131 ve ad\u0131 ve parola. " },
  {"m1186", "   -querytimeout=<tamsay\u0131>  SQL deyimleri i\u00E7in saniye olarak zaman a\u015F\u0131m\u0131.  " },
  {"m1187", "   -sqlstatement.class=<s\u0131n\u0131f ad\u0131> SQL deyimlerini S\u0131n\u0131fa <s\u0131n\u0131f ad\u0131> yay\u0131nlar" },
  {"m1188", "   -sqlstatement.<y\u00F6ntem ad\u0131>=<sql deyimi> SQL deyimini Y\u00F6ntem <y\u00F6ntem ad\u0131> olarak yay\u0131mlar" },
  {"m1189", "   -returncursor=beans|resultset|both REF CURSOR de\u011Ferini d\u00F6nd\u00FCren bir sorgu veya fonksiyon i\u00E7in, bean d\u00F6nd\u00FCren bir y\u00F6ntem, ResultSet d\u00F6nd\u00FCren bir y\u00F6ntem veya her iki y\u00F6ntemi birden se\u00E7in" },
  {"m1190", "   -overwritedbtypes[=true|false] Veritaban\u0131ndaki SQL tipleriyle olan ad \u00E7ak\u0131\u015Fmalar\u0131n\u0131 yok sayarak SQL tipleri yarat\u0131r. \u00D6nde\u011Fer: true" },
  {"m1191", "   -sqlj <sqlj se\u00E7enekleri> <.java veya .sqlj dosyalar\u0131> Oracle 9i veya \u00F6nceki s\u00FCr\u00FCmlerindeki \"sqlj <.java veya .sqlj dosyalar\u0131>\" ile ayn\u0131" },
  {"m1192", "   -compile=true|false|notranslate Olu\u015Fturulan kodun derlenip derlenmeyece\u011Fini belirler. \u00D6nde\u011Fer: true. JPublisher, notranslate de\u011Feri girildi\u011Finde, olu\u015Fturulan .sqlj dosyalar\u0131n\u0131 \u00E7evirmez" },
  {"m1193", "   -d <dizin>" },
  {"m1194", "   -classpath <s\u0131n\u0131f dizin yolu> JPublisher''\u0131n olu\u015Fturulan kodlar\u0131 derlemek i\u00E7in kulland\u0131\u011F\u0131 s\u0131n\u0131f dizin yolu" },
  {"m1195", "   -compiler-executable=<java derleyici y\u00FCr\u00FCt\u00FClebilir program\u0131>" },
  {"m1199", "   -plsqlindextable=custom|array|<int> PL/SQL dizin temeli tablolar\u0131n\u0131 java dizilerine (array veya <int> dizi uzunlu\u011Fu olarak) veya \u00F6zel JDBC t\u00FCrlerine e\u015Fleyin. \u00D6nde\u011Fer: -plsqlindextable=custom" },
  { "m1200", "   -nomain[=true|false] Olu\u015Fturulan Java kodunda y\u00F6ntem ad\u0131 olarak main (ana) s\u00F6zc\u00FC\u011F\u00FCn\u00FC kullanmay\u0131n. \u00D6nde\u011Fer: false" },
  {"m1201", "   -datasource=true|false|<jndi location>. \u00D6nde\u011Fer: true" },
  {"m1202", "   -connscope=class|method. \u00D6nde\u011Fer: class" },
  {"m1203", "   -aq-conn-location=<jndi konumu>" },
  {"m1204", "   -aq-conn-factory-location=<jndi konumu>" },
  {"m1205", "   -defaulttypelen=<liste>. \u00D6nde\u011Fer: -defaulttypelen=varchar:{0},raw:{1},long:{2},long_raw:{2}" },
  {"m1206", "   -codegen=jdbc|sqlj. \u00D6nde\u011Fer: sqlj" },
  {"m1207", "-migrate=true ayar\u0131 {0} ile kullan\u0131lamaz. {0} ile devam edin." },
  {"m1208", "{0} y\u00FCr\u00FCt\u00FCl\u00FCyor." },
  {"m1209", "J2T-161, HATA: PL/SQL {0} y\u00FCklenemiyor." },
  {"m1210", "   -plsqlload[=true|false|dropfirst]. SQL yay\u0131nlama s\u0131ras\u0131nda olu\u015Fturulan y\u00FCkleme SQL t\u00FCrleri ve PL/SQL sar\u0131c\u0131s\u0131. \u00D6nde\u011Fer: false" },
  {"m1211", "J2T-162, HATA: -datasource, -connscope=method i\u00E7in true olarak belirlenmelidir." },
  {"m1212", "   -jndiprefix=no|<\u00F6nek>. \u00D6nde\u011Fer: java:comp/env/" },
  {"m1213", "   -sqldir=<olu\u015Fturulan SQL dosyalar\u0131 i\u00E7in temel dizin>. \u00D6nde\u011Fer: -dir setting" },
  {"m1214", "J2T-138, NOT: {0} ile {1} PL/SQL dosyalar\u0131 yaz\u0131ld\u0131" },
  {"m1215", "J2T-139, HATA: {0} ve  {1} PL/SQL yaz\u0131lam\u0131yor: {2}" },
  {"m1216", "   -plsqlonly=true|false. Sadece PL/SQL sar\u0131c\u0131s\u0131 olu\u015Ftur. \u00D6nde\u011Fer: false" },
  {"m1217", "   -viewcache=true|false. Veritaban\u0131 meta verilerinin \u00F6nbelle\u011Fe al\u0131n\u0131p al\u0131nmayaca\u011F\u0131n\u0131 belirler. Bellekten tasarruf etmek i\u00E7in viewcache \u00F6zelli\u011Fini kapat\u0131n. \u00D6nde\u011Fer: true" },
  {"m1218", "   -defaultargs=null|holder[:prefix]|multiple|single. \u00D6nde\u011Fer: single" },
  {"m1219", "-defaultargs=null ile -numbertypes=jdbc ayarlar\u0131 \u00E7ak\u0131\u015F\u0131yor. -numbertypes=objectjdbc ile devam edin." },
  {"m1220", "   -plsqlview=user|all. Yay\u0131nlanan PL/SQL paketinin mevcut \u015Femada m\u0131 (user), yoksa ba\u015Fka bir \u015Femada m\u0131 (all) tan\u0131mland\u0131\u011F\u0131n\u0131 belirler. \u00D6nde\u011Fer: -sql mevcut olandan farkl\u0131 bir \u015Fema ile \u00F6nekli paket belirlemiyorsa user'dir. " },
  {"m1221", "   -plsqlviewprefetch=<int>. PL/SQL meta verilerine eri\u015Firken sat\u0131r numaras\u0131n\u0131 \u00F6nceden getirir. \u00D6nde\u011Fer: 200." },
  {"m1222", "   -dbwsclient=<jar dosyas\u0131 listesi>. \",\" ile ayr\u0131lm\u0131\u015F veritaban\u0131 web hizmeti istemci \u00E7al\u0131\u015Ft\u0131rma zaman\u0131 jar dosyalar\u0131n\u0131 belirtir. \u00D6nde\u011Fer: dbwsclient.jar." },
  { "m1223", "   -status. JPublisher, yay\u0131nlama s\u0131ras\u0131nda ilerlemeyi raporlar" }
};

}
