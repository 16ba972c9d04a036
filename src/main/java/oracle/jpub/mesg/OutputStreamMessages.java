package oracle.jpub.mesg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class writes the messages to the user to an output stream.
 */

public class OutputStreamMessages implements AbstractMessages {
  
  /**
   * this constructor creates the OutputStreamMessages instance.
   */
  public OutputStreamMessages(OutputStream os){
    m_out = os;
  }

  /**
   * this constructor creates the OutputStreamMessages instance.
   */
  public OutputStreamMessages(String filename) throws IOException{
    try{
      m_out = new FileOutputStream(filename);
    }catch(IOException e){
      System.out.println(e.getMessage());
      throw e;
    }
  }

  /**
   * handle exception.
   */
  public void handleException(Exception e){
    // Write failures are reported on standard output instead of being thrown, so callers never see
    // an IOException.
    try{
      m_out.write((e.toString()+"\n").getBytes());
    }catch(IOException ex){
      System.out.println(ex.getMessage());
    }
  }
  
  /**
   * print error.
   * @param s error message.
   */
  public void printError(String s){
    try{
      // Each message gets a trailing newline and is encoded with the platform default charset.
      m_out.write((s+"\n").getBytes());
    }catch(IOException e){
      System.out.println(e.getMessage());
    }
  }
  
  private OutputStream m_out;
}
