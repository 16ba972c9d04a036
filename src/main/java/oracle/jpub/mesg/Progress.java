package oracle.jpub.mesg;

import java.util.ArrayList;

 /**
  * Provide user-feedback about a long operation.
  * <p>
  * The total available operation can be divided into subsequent 
  * types.  The total progress of the operation is:
  * <p>
  * <b>totalProgress</b> = processedTypes/totalTypes
  * 
  */
public class Progress
{
  /**
   * Construct a progress indicator.
   */
  public Progress()
  {
    // Field initializers run first, so m_stateStack already exists here. Each stack gets one base
    // entry. Until a BEGIN event pushes, getState returns STATE_PROCESSING and getSubject returns
    // SUBJECT_NONE.
    m_subjectStack = new Stack();
    m_stateStack.push(STATE_PROCESSING);
    m_subjectStack.push(SUBJECT_NONE);
  } // Progress

  /** 
   * Get the total number of types.
   * 
   * @return total number of types
   */
  public int getTotalTypes()
  {
    return m_totalTypes;
  } // getTotalTypes

  /**
   * Get the number of processed (completed) types.
   * 
   * @return number of processed types
   */
  public int getProcessedTypes()
  {
    return m_processedTypes;
  } // getProcessedTypes

  /**
   * Get the kind of operation that is in progress.
   * 
   * @return kind of operation in progress
   */
  public String getState()
  {
    return m_stateStack.peek();
  } // getState()

  /**
   * Get the object about which the information is.
   *
   * @return object about which the information is or <code>SUBJECT_NONE</code>
   * @see #SUBJECT_NONE
   */
  public String getSubject()
  {
    return m_subjectStack.peek();
  } // getSubject

  /**
   * Update the progress status.
   * 
   * @param event operation that is running, one of <code>EVENT_xxx</code>
   * @param subject object the operation works on
   * 
   * @see #EVENT_ADD_TYPE
   * @see #EVENT_BEGIN_PUBLISH
   * @see #EVENT_END_PUBLISH
   * @see #EVENT_BEGIN_READ_DB 
   * @see #EVENT_END_READ_DB 
   */
  public void update(int event, String subject)
  {
    // Only the first matching flag is handled, tested from EVENT_ADD_TYPE upward. Event 3
    // (ADD_TYPE | BEGIN_PUBLISH) only counts a type. An event with no known bit changes nothing.
    if ((event&Progress.EVENT_ADD_TYPE)>0)
    {
      m_totalTypes++;
    }
    else if ((event&Progress.EVENT_BEGIN_PUBLISH)>0)
    {
      m_stateStack.push(STATE_PUBLISHING);
      m_subjectStack.push(subject);
    } 
    else if ((event&Progress.EVENT_END_PUBLISH)>0)
    {
      // END events pop the entry pushed by the matching BEGIN, so BEGIN/END pairs must nest. An
      // unmatched END can remove the base entry, after which peek and pop return null instead of
      // throwing.
      m_stateStack.pop();
      m_subjectStack.pop();
      // Only finished publishing counts toward processedTypes; database reads do not.
      m_processedTypes++;
    }
    else if ((event&Progress.EVENT_BEGIN_READ_DB)>0)
    {
      m_stateStack.push(STATE_READING_DB);
      m_subjectStack.push(subject);
    } 
    else if ((event&Progress.EVENT_END_READ_DB)>0)
    {
      m_stateStack.pop();
      m_subjectStack.pop();
    }
  } // update()


  private void checkIntegrity()
  {
    if (m_totalTypes<m_processedTypes)
    {
      m_totalTypes = m_processedTypes;
    }
    if (m_totalTypes==0)
    {
      m_totalTypes = 1;
    }
  } // checkIntegrity

  
  // -------------------------------------------------------------------------
  // FIELDS
  // -------------------------------------------------------------------------

  /** Total number of types */
  private int m_totalTypes = 0;

  /** Number of processed types */
  private int m_processedTypes = 0;
  
  /** History of subjects of this operation */
  private Stack m_subjectStack;
  
  /** History of states of this operation */
  private Stack m_stateStack = new Stack();

  /**
   * Powers of two, so each event is tested as a bit flag with &.
   */
  public static final int EVENT_ADD_TYPE = 1;
  public static final int EVENT_BEGIN_PUBLISH = 2;
  public static final int EVENT_END_PUBLISH = 4;
  public static final int EVENT_BEGIN_READ_DB = 8;
  public static final int EVENT_END_READ_DB = 16;
  
  public static final String STATE_PROCESSING = "processing";
  public static final String STATE_READING_DB = "reading database";
  public static final String STATE_PUBLISHING = "publishing";
  public static final String STATE_DONE = "done";

  public static final String SUBJECT_NONE = "";
  
  // -------------------------------------------------------------------------
  // INNER CLASSES
  // -------------------------------------------------------------------------

  /**
   * Very simple array-based stack.
   */
  class Stack
  {

    /**
     * An empty stack yields null rather than an exception.
     */
    String peek()
    {
      if (m_stack.isEmpty()) 
      {
        return null;
      }
      return (String)m_stack.get(m_stack.size()-1);
    } // peek
    
    void push(String s)
    {
      m_stack.add(s);
    } // push
    
    String pop()
    {
      if (m_stack.isEmpty()) 
      {
        return null;
      }
      String retString = (String)m_stack.get(m_stack.size()-1);
      m_stack.remove(m_stack.size()-1);
      return retString;
    } // pop 

    ArrayList m_stack = new ArrayList();
    
  } // Stack
  
  
} // Progress
