/*
 * Gives texts for the _zh_CN locale under keys m1 to m9, and ResourceBundle loads this class by
 * its name suffix.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class    SQLCheckerCustomizerErrorsText_zh_CN    extends ListResourceBundle {
  /**
   * Leaves out m6 and m8, so those keys go to the parent bundle.
   */
  static final Object[][] contents  = {
    {"m1", "显示此消息"},
    {"m2", "设置为用户指定的 SQLChecker"},
    {"m3", "警告: SQLChecker 分配的 opCode 与原来的不同"},
    {"m4", "在概要文件中并不包含类型为 VALUES 的 SqlString"},
    {"m5", "对概要文件执行 SQL 检查 (overrides -customizer)"},
    {"m7", "SQLChecker 的 warn 选项"},
    {"m9", "错误"},
  };

  public Object[][] getContents()  { return contents; }
}
