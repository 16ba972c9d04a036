/*
 * Traditional Chinese table of profile-printer texts for keys m4 to m22, as MessageFormat patterns
 * that ListResourceBundle serves by key via getContents.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class ProfilePrinterErrorsText_zh_TW extends ListResourceBundle {

  public Object[][] getContents() {
    return contents;
  }

  /**
   * The choice branches are translated here, so a count of 2 in m16 gives "包含 2 個參數"; m14 places
   * {1} first, which MessageFormat allows since arguments go by index.
   */
  static final Object[][] contents = {
    // LOCALIZE THIS
    { "m4", "===================================================" },
    { "m5", "列印設定檔 {0} 內容" },
    { "m6", "建立 {0,number,#} ({1})" },
    { "m7", "相關的相關資訊環境是 {0}" },
    { "m8", "設定檔載入器是 {0}" },
    { "m9", "包含 {0,choice,0#沒有自訂|1#一個自訂|2#{0} 個自訂}" },
    { "m10", "原始來源檔案: {0}" },
    { "m11", "包含 {0,choice,0#沒有項目|1#一個項目|2#{0} 個項目}" },
    { "m12", "設定檔 {0} 記錄項 {1}" },
    { "m13", "行號: {0}" },
    { "m14", "透過 {1} 執行 {0}" },
    { "m15", "角色是 {0}" },
    { "m16", "包含 {0,choice,0#沒有參數|1#一個參數|2#{0} 個參數}" },
    { "m17", "結果集類型是 {0}" },
    { "m18", "結果集名稱是 {0}" },
    { "m19", "包含 {0,choice,0#沒有結果資料欄|1#一個結果資料欄|2#{0} 個結果資料欄}" },
    { "m20", "描述區是 {0}" },
    { "m21", "{0}. 模式: {1}, java 類型: {2} ({3})," },
    { "m22", "''   ''sql 類型: {0}, 名稱: {1}, 標記索引: {2}" },

  };
}
