package sqlj.tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Measures wall-clock time for nested, tagged phases using static state. Tags form a stack: start
 * charges the time since the last event to the tag on top, then pushes the new one, so each tag
 * gets only its own time and not its children's. stop charges the top tag and pops it. printStats
 * closes any open timers and prints each tag in the order first seen. Example: start(A) at 0,
 * start(B) at 5, stop(B) at 8, stop(A) at 10 gives A 7 ms and B 3 ms.
 */
public class Timing
{
   private static Hashtable sums        = null;
   private static Hashtable taghash     = null;
   private static Vector    tagvect     = null;
   private static String[]  tags        = null;
   private static int       index = 0;
   private static int       MAXINDEX = 0;

   private static long      current       = 0;

   public static void start(String tag)
   {
      if (sums == null) init();

      if (taghash.get(tag) == null)
      {
         taghash.put(tag, "");
         tagvect.addElement(tag);
      }
      // The tags array holds at most MAXINDEX (100) nested starts.
      tags[index] = tag;

      long now = System.currentTimeMillis();
      if (index > 0)
      {
         Long sum = (Long)sums.get(tags[index-1]);
         long thesum = (sum==null)? 0:sum.longValue();
         sums.put(tags[index-1], new Long(thesum + now - current));
      }
      current = now;
      index++;
   }

   public static void stop(String tag)
   {
      if (index > 0)
      {
         // A mismatched tag only prints a message; the stack is not popped and no time is charged.
         if (!tags[index-1].equals(tag))
            System.err.println("Timing.stop("+tag+"): Error: expected stop() for tag "+tags[index-1]);
         else
         {
            long now = System.currentTimeMillis();
            Long sum = (Long)sums.get(tags[index-1]);
            long thesum = (sum==null)? 0:sum.longValue();
            sums.put(tags[index-1], new Long(thesum + now - current));
            index--;
            current = now;
         }
      }
      else
      {
         System.err.println("Timing.stop("+tag+"): Error: no prior start()");
      }
   }

   public static void printStats()
   {
      if (index > 0)
      {
         System.err.println("Timing.printStats(): Error: terminating "+index+" active timers.");
         // Open timers are stopped from the innermost out, so each stop matches the top tag.
         for (int i = index; --i >= 0; )
            stop(tags[i]);
      }

      if (sums == null) return;
   
      long total = 0;
      for (Enumeration e = sums.elements(); e.hasMoreElements(); )
         total += ((Long)e.nextElement()).longValue();

      for (Enumeration e = tagvect.elements(); e.hasMoreElements(); )
      {
         String tag = (String)e.nextElement();
         long sum = ((Long)sums.get(tag)).longValue();
         System.out.println(format(tag, 20)+" "+format(sum/1000.0, 7, 2)+"s  "+format((0.0+sum)/(total/100.0), 6,2)+"%");
      }
      System.out.println("TOTAL: "+format(total/1000.0, 7, 2)+" seconds");
   }


   private static void init()
   {
      sums    = new Hashtable();
      taghash = new Hashtable();
      tagvect = new Vector();
      MAXINDEX = 100;
      tags = new String[MAXINDEX];
      index = 0;
   }

   private static String format(String s, int l)
   {
      s = s+"                                                           ";
      return s.substring(0, l);
   }

   private static String format(double d, int l, int p)
   {
      String s = ""+d;
      int dotpos;
      if ((dotpos=s.indexOf("."))<0)
         dotpos = (s = s+".").length() - 1;

      // The decimals are cut off, not rounded, and the result is right-aligned to width l.
      // Example: 1.5 with l=7, p=2 gives "   1.50".
      String t = (s+"000000").substring(0, dotpos + p + 1);
      t = "                 "+t;
      return t.substring(t.length()-l);
   }
}
