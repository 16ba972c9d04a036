/*
 * Prints each progress report to standard output as one tab-separated line.
 */
package oracle.jpub.mesg;

public class JPubProgressObserver implements ProgressObserver {

  public void observe(int index, int n, String phase, String element) {
    int per=0;
    // Integer division truncates, so index 1 of 3 gives 33; an n of zero keeps 0.
    if(n>0) per=index*100/n;
    System.out.println(""+per+"%\t "+n+"\t"+index+"\t"+phase+"\t"+element);
  }
  
}
