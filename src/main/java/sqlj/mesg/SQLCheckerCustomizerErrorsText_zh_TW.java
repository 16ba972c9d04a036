/*
 * Gives texts for the _zh_TW locale under message keys m1 to m9, and ResourceBundle picks this
 * class by its name suffix.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class    SQLCheckerCustomizerErrorsText_zh_TW    extends ListResourceBundle {
  static final Object[][] contents  = {
    {"m1", "顯示此訊息"},
    {"m2", "設定使用者指定的 SQLChecker"},
    {"m3", "警告 SQLChecker 指派的 opCode 不是原始的"},
    {"m4", "設定檔中沒有類型為 VALUES 的 SQlString "},
    {"m5", "執行設定檔的 SQL 檢查 (覆寫 -customizer)"},
    {"m7", "SQLChecker 的警告選項"},
    {"m9", "錯誤"},
  };

  /**
   * Hands back the static pairs as they are.
   */
  public Object[][] getContents()  { return contents; }
}
