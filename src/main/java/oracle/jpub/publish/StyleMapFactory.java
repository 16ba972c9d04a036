package oracle.jpub.publish;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.jpub.Options;
import oracle.jpub.mesg.AbstractMessages;
import oracle.jpub.mesg.JPubMessages;
import oracle.jpub.sqlrefl.Map;

/**
 * Factory class to initialize and store StyleMaps.
 **/
public class StyleMapFactory {
  /**
   * Keyed by style map id. It is null until initStaticVariables() runs, and every lookup goes
   * through getStyleMap, so that call must come before any other method here.
   */
  private static Hashtable m_styleMaps;

  /**
   * Gives a fresh, empty registry. Any StyleMap created by an earlier run is dropped, so call this
   * before each run.
   */
  public static void initStaticVariables() {
    m_styleMaps = new Hashtable();
  }

  /**
   * Requires initStaticVariables() to have been called first.
   **/
  public static void initStaticVariables(Options options) {
    // Both default maps are created here if absent. They get the options even when no style file
    // names them in STYLE_MAP_ID.
    getSubclassStyleMap().setOptions(options);
    getJdbcStyleMap().setOptions(options);
  }
  
  /**
   * Returns the map for this id, creating and registering an empty StyleMap on first use. Repeated
   * calls with the same id always return the same instance.
   */
  private static StyleMap getStyleMap(String id)
  {
    StyleMap sm = (StyleMap)m_styleMaps.get(id);
    if (sm == null)
    {
      sm = new StyleMap();
      m_styleMaps.put(id, sm);
    }
    return sm;
  }

  public static StyleMap getSubclassStyleMap()
  {
    return getStyleMap("JDBC_TO_SUBCLASS");
  }

  public static StyleMap getJdbcStyleMap()
  {
    return getStyleMap("JAVA_TO_JDBC");
  }

  /**
   * process the styleName and record all the included style file name
   * in the styleNames hashtable. It also returns a vector of Strings
   * that contain all commandline arguments that were specified through
   * OPTIONS in the style file.
   * @param styleName top-level style file
   */
  static Vector processStyleOptions(
    String styleName, Options options, AbstractMessages amessages)
  {

    // Each call starts a new visited set, so a style file is read at most once per call even if
    // several files INCLUDE it.
    styleNames = new Hashtable();
    // Removes the suffix so lookups add it back only once. For example, "mystyle.properties"
    // becomes "mystyle". The length of the suffix is cut from the end, so the name is expected to
    // end with it.
    if (styleName.indexOf(".properties")>-1) {
      styleName = styleName.substring(0, styleName.length() - ".properties".length());
    }
    Vector lvec = new Vector();
    try  {
      // create a stack of open readers; opening new style files get pushed
      // onto the stack
      LNRStack lnrStack = new StyleMapFactory().new LNRStack();
      lnrStack.push(styleName, styleNames);
      String line = null;
      boolean inOptions = false;
      String toBeContinued = null;

      // readLine hands back lines depth-first. An included file is read to its end before the file
      // that included it resumes.
      while ((line = lnrStack.readLine()) != null) {
        // keyword INCLUDE means to prepare to read from the specified 
        // style file
        if (line.startsWith("INCLUDE")) {
          // The text after the keyword, trimmed, names the file. A name already in styleNames is
          // ignored, which stops include cycles.
          String anotherStyleName = line.substring("INCLUDE".length()).trim();
          lnrStack.push(anotherStyleName, styleNames);
        } else if (line.startsWith("OPTIONS")) {
          // start reading options 
          inOptions = true;

        } else if (inOptions) { 
          if (line.startsWith("END_OPTIONS")) {
            // stop adding options
            inOptions = false;
            // Flushes a continued option that was still open when END_OPTIONS arrived, so the
            // option is not lost.
            if (toBeContinued != null) {
              lvec.addElement("-" + 
                toBeContinued.substring("jpub.".length()));
            }
          } else {
            // keep adding options, continue lines if necessary
            boolean isContinuation = line.endsWith("\\");
            // Only a trailing backslash marks continuation. It is removed before trimming, so
            // spaces before it are trimmed away too.
            boolean inSQLComment = false;
            if (isContinuation) 
              line = line.substring(0, line.length()-1);
            line = line.trim();
            // strip a leading SQL comment marker
            if (line.startsWith("--")) {
              // A leading "--" is removed, and the rest of the line is still collected as an
              // option.
              inSQLComment = true;
              line = line.substring(2).trim();
            }
            if (toBeContinued != null) {
              // Pieces are joined with nothing between them after trimming. For example,
              // "jpub.a=x,\" followed by "y" yields "-a=x,y".
              toBeContinued = toBeContinued + line;
              if (!isContinuation) {
                lvec.addElement("-" + 
                  toBeContinued.substring("jpub.".length()));
                toBeContinued = null;
              } 
            } else if (line.startsWith("jpub.")) {
              if (isContinuation) {
                toBeContinued = line;
              } else {
                // Turns "jpub.<name>..." into a command-line form. For example, "jpub.case=lower"
                // becomes "-case=lower". Lines in OPTIONS without the jpub. prefix are ignored.
                lvec.addElement("-" + line.substring("jpub.".length()));
              }
            }
          }
        }
      }
    } catch (IOException exn) {
      amessages.handleException(exn);
      // On a read error, the options gathered so far are still returned.
      amessages.printError(((JPubMessages)amessages).propRead(styleName));
    } 
    return lvec;  
  }

  /**
   * process all style files in the styleName hashtable, then collect
   * the type mapping information and all fields necessary to generate
   * wrapper classes, building a sourcetype -> StyleMapEntry hashtable
   * contained in StyleMap objects.
   */
  static void processStyle(String styleName, Options options,
    Map map, AbstractMessages amessages)
  {
    // Same suffix removal as in processStyleOptions, with the same expectation that the name ends
    // with ".properties".
    if (styleName.indexOf(".properties")>-1) {
      styleName = styleName.substring(0, styleName.length() - ".properties".length());
    }
    // populate a hashtable with all the style files names
    // to be processed
    styleNames1 = new Hashtable();

    // second table for the second pass over the same files
    styleNames2 = new Hashtable();
    // Two passes over the same include tree. Pass one registers every DEFINE, so that pass two can
    // resolve USE references in any order. Each pass has its own visited table so that every file
    // is read again.
    try  {
      StyleMap styleMap=null;
          
      // process all DEFINE's to know which DEFINE's can be
      // used without redefining TYPE info when processing
      // type transformation
      LNRStack lnrStack = new StyleMapFactory().new LNRStack();
      // Pass one reads only STYLE_MAP_ID, INCLUDE and DEFINE blocks. All other lines are skipped.
      lnrStack.push(styleName, styleNames1);
      String line = null;
      String defineText = "";
      Vector defineUses = null;
      String defineKey = null;
      boolean inDefine = false;
      String styleMapID = "JDBC_TO_SUBCLASS"; // default
  
      while ((line = lnrStack.readLine()) != null) {
        if (line.startsWith("STYLE_MAP_ID"))
        {
          // Expects exactly one separator after the keyword. Later DEFINEs go to the map selected
          // most recently.
          styleMapID = line.substring("STYLE_MAP_ID ".length()).trim();
          styleMap = getStyleMap(styleMapID);
          styleMap.setOptions(options);
          styleMap.setMap(map);
        } else
        if (line.startsWith("INCLUDE")) {
          String anotherStyleName = line.substring("INCLUDE".length()).trim();
          lnrStack.push(anotherStyleName, styleNames1);
        } else
        if (line.startsWith("DEFINE")) {
          // start reading for the given define
          inDefine = true;
          // DEFINE must be followed by a space and a key. A shorter line makes substring throw.
          defineKey = line.substring("DEFINE ".length()).trim();
          defineText = "";
          defineUses = new Vector();
        } else if (inDefine) {
          // record USE keywords for define resolution in next pass
          StringTokenizer st = new StringTokenizer(line);
          // The first token is consumed here. A body line is a USE only when its first word is
          // exactly USE, and the next token is recorded as the name used.
          if (st.hasMoreElements() && st.nextToken().equals("USE"))
          { // record USE element
            if (st.hasMoreElements())
              defineUses.addElement(st.nextToken());
          } else if (line.startsWith("END_DEFINE")) { // end of DEFINE
            inDefine = false;
            // A DEFINE that appears before any STYLE_MAP_ID goes to the default subclass map.
            if (styleMap==null)
            { styleMap = getStyleMap(styleMapID);
            }
            styleMap.define(defineKey, defineText, defineUses);
            // clear define information
            defineText = "";
            defineUses = null;
          } 
          else
          {
              // Body text keeps its line breaks. "#" lines become Java // comments.
              defineText = defineText + convertComments(line);
          }
        }
      }
      // Guarantees a non-null map for pass two, which writes to styleMap unconditionally, for
      // example at END_TRANSFORMATION.
      if (styleMap==null)
      {
          styleMap = getStyleMap(styleMapID);
      }

      // store type transformation information in a Vector
      // of type StyleMapEntry's
  
      // create a new stack of file readers
      lnrStack = new StyleMapFactory().new LNRStack();
      // Pass two always writes into the map left current at the end of pass one. STYLE_MAP_ID
      // lines are not re-read here.
      lnrStack.push(styleName, styleNames2);
      boolean inOptions = false;
      boolean inTransformation = false;
      String toBeContinued = null;
  
      // temporary buffer for key info to construct StyleMapEntry's
      String importText = ""; // buffer for import declaration
      String transStaticText = ""; // buffer for static methods
      boolean inImport = false;
      boolean inTransStatic = false;
      Vector smEntries = new Vector(); // list of Style Map entries
      /** temp buffer for map info to construct StyleMapEntry's **/
      StyleMapEntry smEntry = null;
      String mapStaticText = ""; // buffer for static methods
      String holderText = ""; // buffer for holder generation
      String returnText = ""; // buffer for return generation
      String inText = ""; // buffer for wrap on input
      String outText = ""; // buffer for wrap on output
      String inAfterCallText = "";
      String inoutAfterCallText = "";
      String outBeforeCallText = "";
      String inoutBeforeCallText = "";
      String intoJdbcTypeText = "";
      String outofJdbcTypeText = "";

      // parser state
      boolean inMapping = false;
      boolean inMapStatic = false;
      boolean inHolder = false;
      boolean inDefaultHolder = false;
      boolean inReturn = false;
      boolean inIn = false;
      boolean inOut = false;
      boolean inOutBeforeCall = false;
      boolean inInoutBeforeCall = false;
      boolean inInoutAfterCall = false;
      boolean inInAfterCall = false;
      boolean inIntoJdbcType = false;
      boolean inOutofJdbcType = false;

      // Pass two builds StyleMapEntry objects. The order of the startsWith tests matters, because
      // several keywords are prefixes of others.
      while ((line = lnrStack.readLine()) != null) {
        // keyword INCLUDE means to prepare to read from the specified 
        // style file
        if (line.startsWith("INCLUDE")) {
          String anotherStyleName = line.substring("INCLUDE".length()).trim();
          lnrStack.push(anotherStyleName, styleNames2);
        } else if (line.startsWith("OPTIONS")) {
          // start reading options 
          inOptions = true; 
        } else if (line.startsWith("TRANSFORMATION")) { 
          // set inTransformation to true: start reading in styleMap info
          inTransformation = true;
          // TRANSFORMATION discards any block state left half open by an earlier section.
          inMapping = false;
          inImport = false;
          inDefine = false;
          inTransStatic = false;
          smEntry = null;
          importText = "";
          defineText = "";
          transStaticText = "";
        } else if (inOptions) { 
          if (line.startsWith("END_OPTIONS")) {
            // stop adding options
            inOptions = false;
          } 
        } else if (inTransformation) { // processing style map info
          if (line.startsWith("END_TRANSFORMATION")) {
            // stop transformation, write out and clear memory 
            inTransformation = false;
            // save vector in StyleMapEntry[] in StyleMap...
            StyleMapEntry[] entries = new StyleMapEntry[smEntries.size()];
            // Entries keep their file order. The vector is replaced afterwards, so each
            // TRANSFORMATION adds only its own entries.
            for (int j=0; j<smEntries.size(); j++) 
              entries[j] = (StyleMapEntry)smEntries.elementAt(j); 
            styleMap.addEntries(entries); 
            smEntries = new Vector(); 
          } else if (line.startsWith("SUBCLASS_INTERFACE")) {
            // record SUBCLASS_INTERFACE
            styleMap.setSubclassInterface(
              line.substring("SUBCLASS_INTERFACE ".length()));
          } else if (line.startsWith("SUBCLASS_EXCEPTION")) {
            // record SUBCLASS_EXCEPTION
            styleMap.setSubclassException(
              line.substring("SUBCLASS_EXCEPTION ".length()));
          } else if (line.startsWith("IMPORT")) {
            // keywords IMPORT signify start of import declaration
            inImport = true;
          } else if (line.startsWith("DEFINE")) {
            // skip all DEFINE's, they've already been processed
            inDefine = true;
          } else if (line.startsWith("STATIC")) {
            // start reading static methods
            inTransStatic = true;
          } else if (line.startsWith("MAPPING")) {
            // initialize type map parameters
            inMapping = true;
            // clear booleans used to detect 
            inReturn = false;
            inHolder = false;
            inIn = false;
            inOut = false;
            inMapStatic = false;
            inInAfterCall = false;
            inOutBeforeCall = false;
            inInoutBeforeCall = false;
            // Each MAPPING gets a new entry. It is added to the list only when END_MAPPING is
            // reached.
            smEntry = new StyleMapEntry(styleMap, map);
            // clear buffers to store corresponding strings
            holderText = "";
            returnText = "";
            inText = ""; 
            outText = "";
            mapStaticText = "";
            inAfterCallText = "";
            outBeforeCallText = "";
            inoutBeforeCallText = "";
          } else if (line.startsWith("DEFAULT_HOLDER")) {
            // set all data members to default holder values initially
            inDefaultHolder = true;
            inHolder = false;
            inOut = false;
            inInAfterCall = false;
            inOutBeforeCall = false;
            // DEFAULT_HOLDER starts with empty buffers, so text from a preceding MAPPING does not
            // leak into the default holder.
            holderText = "";
            outText = "";
            inAfterCallText = "";
            outBeforeCallText = "";
          } else if (inImport) {
            if (line.startsWith("END_IMPORT")) {
              // put (multiple?) IMPORT's in StyleMap import wrapper cmds
              inImport = false;
              // Text from each IMPORT block is passed to the map as soon as END_IMPORT is reached.
              styleMap.setImportText(importText);
              importText = "";
            } else { // record import text for use when available
              importText = importText + convertComments(line);
            }
          } else if (inTransStatic) {
            if (line.startsWith("END_STATIC")) {
              inTransStatic = false;
              // save static text for use when available
              styleMap.setTransStaticText(transStaticText);
              transStaticText = "";
            } else { // scan until terminator, record java code as is
              transStaticText = transStaticText + convertComments(line);
            }
          } else if (inDefine) {
            // skip over define text, already processed
            if (line.startsWith("END_DEFINE")) {
              inDefine = false;
            }
          } else {
            // lines left unhandled by a MAPPING section go on to the
            // DEFAULT_HOLDER section
            boolean passToDefaultHolder = !inMapping;
            if (inMapping) {
              //  ================== inside MAPPING
              // add USE for each DEFINE used in Mapping construction
              StringTokenizer st = new StringTokenizer(line);
              // record USE element
              if (st.hasMoreElements() && st.nextToken().equals("USE")) {
                if (st.hasMoreElements())
                  smEntry.addUse(st.nextToken());
              } else {
                // Keyword tests run before the section bodies. A body line that starts with a
                // keyword such as IN or OUT is therefore taken as that keyword.
                if (line.startsWith("END_MAPPING")) {
                  // stop adding type map parameters and produce StyleMapEntry
                  inMapping = false;
                  // initialize a StyleMapEntry smEntry and add to vector: 
                  smEntries.addElement(smEntry);
                } else if (line.startsWith("SOURCETYPE implements")) { 
                  // Must be tested before plain SOURCETYPE, which is a prefix of it. The boolean
                  // records the "implements" form.
                  smEntry.setSourceType(
                    line.substring("SOURCETYPE implements ".length()), true);
                } else if (line.startsWith("SOURCETYPE")) { 
                  smEntry.setSourceType(
                    line.substring("SOURCETYPE ".length()), false);
                } else if (line.startsWith("TARGETTYPE")) { 
                  smEntry.setTargetType(line.substring("TARGETTYPE ".length()));
                } else if (line.startsWith("TARGETSUFFIX")) {
                  smEntry.setTargetSuffix(line.substring("TARGETSUFFIX".length()).trim());
                } else if (line.startsWith("CONDITION")) {
                  smEntry.setCondition(line.substring("CONDITION".length()));
                } else if (line.startsWith("NEED_CONNECTION")) {
                  smEntry.setNeedConnection();
                } else if (line.startsWith("UNWRAP_SQL_COLLECTION")) {
                  smEntry.setUnwrapSqlCollection(true);
                } else if (line.startsWith("HOLDER")) {
                  // read in the HOLDER's
                  StringTokenizer stnz = new StringTokenizer(line);
                  // HOLDER takes either "HOLDER type" or "HOLDER type FILE name". Only the 4-token
                  // form opens a holder body that ends with END_HOLDER. Other token counts are
                  // ignored.
                  if (stnz.countTokens() == 2) { // singleton TYPE_NAME 
                    stnz.nextToken();
                    smEntry.setHolderType(stnz.nextToken());
                  } else if (stnz.countTokens() == 4) { 
                    // TYPE_NAME TYPE_NAME + FILE_NAME FILE_NAME
                    inHolder = true;
                    stnz.nextToken();
                    smEntry.setHolderType(stnz.nextToken());
                    stnz.nextToken();
                    smEntry.setHolderFileName(stnz.nextToken());
                  }
                } else if (line.startsWith("IN_ERROR")) {
                  // message to generate in holder
                  smEntry.setInError(line.substring("IN_ERROR ".length()));
                } else if (line.startsWith("OUT_ERROR")) {
                  // message to generate in holder
                  smEntry.setOutError(line.substring("OUT_ERROR ".length()));
                } else if (line.startsWith("RETURN_ERROR")) {
                  // message to generate in holder
                  smEntry.setReturnError(line.substring("RETURN_ERROR ".length()));
                } else if (line.startsWith("RETURN")) {
                  // mark start of return wrap code
                  inReturn = true;
                } else if (line.startsWith("IN_AFTER_CALL")) {
                  // mark start of inafter call code
                  inInAfterCall = true;
                  inAfterCallText = "";
                } else if (line.startsWith("OUT_BEFORE_CALL")) {
                  // mark start of outbefore call code
                  inOutBeforeCall = true;
                  outBeforeCallText = "";
                } else if (line.startsWith("INOUT_BEFORE_CALL")) {
                  // mark start of inoutbefore call code
                  inInoutBeforeCall = true;
                  inoutBeforeCallText = "";
                } else if (line.startsWith("INTO_JDBC_TYPE")) {
                  // mark start of into jdbc type
                  inIntoJdbcType = true;
                  intoJdbcTypeText = "";
                } else if (line.startsWith("OUTOF_JDBC_TYPE")) {
                  // mark start of OUTOF_JDBC_TYPE
                  inOutofJdbcType = true;
                  outofJdbcTypeText = "";
                } else if (line.startsWith("IN")) {
                  // mark start of input wrap code
                  inIn = true;
                } else if (line.startsWith("OUT")) {
                  // mark start of output wrap code
                  inOut = true;
                } else if (line.startsWith("STATIC")) {
                  // start reading static methods
                  inMapStatic = true;
                } else if (inHolder) {
                  if (line.startsWith("END_HOLDER")) {
                    // save holder text for use when typetransformation available
                    inHolder = false;
                    smEntry.setHolderText(holderText);
                    holderText = "";
                  } else { // scan until terminator, record java code as is
                    // Body lines are indented by four spaces so they sit inside the generated
                    // class.
                    holderText = holderText + "    " + convertComments(line);
                  }
                } else if (inReturn) {
                  if (line.startsWith("END_RETURN")) {
                    // save return text for use when typetransformation available
                    inReturn = false;
                    smEntry.setReturnText(returnText);
                    returnText = "";
                  } else { // scan until terminator, record java code as is
                    returnText = returnText + "    " + convertComments(line);
                  }
                } else if (inIn) {
                  if (line.startsWith("END_IN")) {
                    // save input wrap code for use when typetransformation available
                    inIn = false;
                    smEntry.setInText(inText);
                    inText = "";
                  } else { // scan until terminator, record java code as is
                    inText = inText + "    " + convertComments(line);
                  }
                } else if (inOut) {
                  if (line.startsWith("END_OUT")) {
                    // save output wrap code for use when typetransformation available
                    inOut = false;
                    smEntry.setOutText(outText);
                    outText = "";
                  } else { // scan until terminator, record java code as is
                    outText = outText + "    " + convertComments(line);
                  }
                } else {
                  // Inside a mapping STATIC block, the line is collected and then also offered to
                  // the after-call and JDBC sections that follow. Only END_STATIC stops there.
                  if (inMapStatic) {
                    if (line.startsWith("END_STATIC")) {
                      // save static text for use when typetransformation available
                      inMapStatic = false;
                      smEntry.setStaticText(mapStaticText);
                      mapStaticText = "";
                      // Goes straight to the next line, skipping the default-holder check for the
                      // terminator line.
                      continue;
                    }
                    // scan until terminator, record java code as is;
                    // the line is still seen by the sections below
                    mapStaticText = mapStaticText + "    " + convertComments(line);
                  }
                  if (inInAfterCall) {
                    if (line.startsWith("END_IN_AFTER_CALL")) {
                      // stop reading inafter code
                      inInAfterCall = false;
                      smEntry.setInAfterCallText(inAfterCallText);
                      inAfterCallText = "";
                    } else {
                      // record in after call text
                      inAfterCallText = inAfterCallText + "    " + convertComments(line);
                    }
                  } else if (inOutBeforeCall) {
                    if (line.startsWith("END_OUT_BEFORE_CALL")) {
                      // stop reading outbefore code
                      inOutBeforeCall = false;
                      smEntry.setOutBeforeCallText(outBeforeCallText);
                      outBeforeCallText = "";
                    } else {
                      // record out before call text
                      outBeforeCallText = outBeforeCallText + "    " + convertComments(line);
                    }
                  } else if (inInoutBeforeCall) {
                    if (line.startsWith("END_INOUT_BEFORE_CALL")) {
                      // stop reading inoutbefore code
                      inInoutBeforeCall = false;
                      smEntry.setInoutBeforeCallText(inoutBeforeCallText);
                      inoutBeforeCallText = "";
                    } else {
                      // record inout before call text
                      inoutBeforeCallText = inoutBeforeCallText + "    " + convertComments(line);
                    }
                  } else if (inIntoJdbcType) {
                    if (line.startsWith("END_INTO_JDBC_TYPE")) {
                      // stop reading into jdbc type
                      inIntoJdbcType = false;
                      smEntry.setProp(StyleMap.INTO_JDBC_TYPE, intoJdbcTypeText);
                      intoJdbcTypeText = "";
                    } else {
                      // record into jdbc type text
                      intoJdbcTypeText = intoJdbcTypeText + "    " + convertComments(line);
                    }
                  } else if (inOutofJdbcType) {
                    if (line.startsWith("END_OUTOF_JDBC_TYPE")) {
                      // stop reading outofjdbctype
                      inOutofJdbcType = false;
                      smEntry.setProp(StyleMap.OUTOF_JDBC_TYPE, outofJdbcTypeText);
                      outofJdbcTypeText = "";
                    } else {
                      // record outofjdbc type text
                      outofJdbcTypeText = outofJdbcTypeText + "    " + convertComments(line);
                    }
                  } else {
                    // No mapping section is open, so the line can be handled as part of a
                    // DEFAULT_HOLDER.
                    passToDefaultHolder = true;
                  }
                }
              }
            } // end read in MAPPING
            // Default-holder lines set map-wide fallbacks on styleMap rather than on the current
            // entry.
            if (passToDefaultHolder && inDefaultHolder) {
              if (line.startsWith("END_DEFAULT_HOLDER")) {
                // stop reactivate holder field
                inDefaultHolder = false;
                inHolder = false;
              } else if (line.startsWith("HOLDER")) {
                // read in the HOLDER's
                StringTokenizer stnz = new StringTokenizer(line);
                // Uses the same 2- or 4-token HOLDER forms as the mapping branch.
                if (stnz.countTokens() == 2) { // singleton TYPE_NAME 
                  stnz.nextToken();
                  styleMap.setDefaultHolderType(stnz.nextToken());
                } else if (stnz.countTokens() == 4) { 
                  // TYPE_NAME TYPE_NAME + FILE_NAME FILE_NAME
                  inHolder = true;
                  stnz.nextToken();
                  styleMap.setDefaultHolderType(stnz.nextToken());
                  stnz.nextToken();
                  styleMap.setDefaultHolderFileName(stnz.nextToken());
                }
              } else if (line.startsWith("OUT_BEFORE_CALL")) {
                // mark start of outbefore call code
                inOutBeforeCall = true;
                outBeforeCallText = "";
              } else if (line.startsWith("INOUT_BEFORE_CALL")) {
                // mark start of inoutbefore call code
                inInoutBeforeCall = true;
                inoutBeforeCallText = "";
              } else if (line.startsWith("OUT")) {
                // mark start of output wrap code
                inOut = true;
                outText = "";
              } else if (line.startsWith("INOUT_AFTER_CALL")) {
                // mark start of inoutafter call code
                inInoutAfterCall = true;
                inoutAfterCallText = "";
              } else if (inHolder) {
                if (line.startsWith("END_HOLDER")) {
                  // save holder text for use when typetransformation available
                  inHolder = false;
                  styleMap.setDefaultHolderText(holderText);
                  holderText = "";
                } else { // scan until terminator, record java code as is
                  holderText = holderText + "    " + convertComments(line);
                }
              } else if (inOutBeforeCall) {
                if (line.startsWith("END_OUT_BEFORE_CALL")) {
                  // stop reading outbefore code
                  inOutBeforeCall = false;
                  styleMap.setDefaultHolderProp(StyleMap.OUT_BEFORE_CALL, outBeforeCallText);
                } else {
                  // record out before call text
                  outBeforeCallText = outBeforeCallText + "    " + convertComments(line);
                }
              } else if (inInoutBeforeCall) {
                if (line.startsWith("END_INOUT_BEFORE_CALL")) {
                  // stop reading inoutbefore code
                  inInoutBeforeCall = false;
                  styleMap.setDefaultHolderProp(StyleMap.INOUT_BEFORE_CALL, inoutBeforeCallText);
                } else {
                  // record inout before call text
                  inoutBeforeCallText = inoutBeforeCallText + "    " + convertComments(line);
                }
              } else if (inOut) {
                if (line.startsWith("END_OUT")) {
                  // save output wrap code for use when typetransformation available
                  inOut = false;
                  styleMap.setDefaultHolderProp(StyleMap.OUT, outText);
                  outText = "";
                } else { // scan until terminator, record java code as is
                  outText = outText + "    " + convertComments(line);
                }
              } else if (inInoutAfterCall) {
                if (line.startsWith("END_INOUT_AFTER_CALL")) {
                  // stop reading inoutafter code
                  inInoutAfterCall = false;
                  styleMap.setDefaultHolderProp(StyleMap.INOUT_AFTER_CALL, inoutAfterCallText);
                  inoutAfterCallText = "";
                } else {
                  // record inout after call text
                  inoutAfterCallText = inoutAfterCallText + "    " + convertComments(line);
                }
              }
            }
          }
        }
      }
    } 
  
    catch (IOException exn) {
      amessages.handleException(exn);
      amessages.printError(
        ((JPubMessages)amessages).propRead(styleName));
    }
  }

  // A simple Class for processing the style files
  // even if they are in jar files or on the classpath
  private class LNRStack {

    private Vector v;

    private Hashtable h;

    LNRStack() {
      v = new Vector();
    }

    /**
     * Skips null names and names already seen in the given table, so each file is opened at most
     * once per table. A file that cannot be opened is marked as seen but never pushed.
     */
    void push(String styleName, Hashtable h) {
      // null import; ignore
      if (styleName == null) return;
      // check whether the include file has already been review
      // before; if so ignore
      if (h.get(styleName) != null) return;
      h.put(styleName, styleName);
      LineNumberReader lnr=getLineNumberReader(styleName);
      if (lnr != null)
        v.addElement(lnr);
    }

    /**
     * Returns null only when every reader on the stack is exhausted. Exhausted readers are popped
     * as they are found.
     */
    String readLine() throws IOException {
      String line = null;
      // resume the including files once an included file is exhausted
      while (peek() != null) {
        line = peek().readLine();
        if (line != null) return line;
        pop();
      }
      return null;
    }

    private LineNumberReader pop() {
      if (v.size()<1) return null;
      LineNumberReader lnr = (LineNumberReader)v.elementAt(v.size()-1);
      v.removeElementAt(v.size()-1);
      return lnr;
    }

    private LineNumberReader peek() {
      if (v.size()<1) return null;
      LineNumberReader lnr = (LineNumberReader)v.elementAt(v.size()-1);
      return lnr;
    }

    /**
     * Lookup order: for "jarpath#entry", the entry inside that jar, tried as given and then with
     * ".properties". Next, the oracle/jpub/mesg resource. Then the name as a classpath resource,
     * with dots turned into slashes unless the name already contains "/". For example, "a.b"
     * becomes "a/b.properties". Finally, that same path as a file. Any failure prints a message
     * and returns null.
     */
    private LineNumberReader getLineNumberReader(String styleName) {

      String style_props = null;
      LineNumberReader lis=null;
      ClassLoader loader = getClass().getClassLoader();
      try {
        InputStream is = null;
        if (styleName.indexOf("#")>-1) {
          String stylePath = null;
          // the styleName is in a jar file
          // to access the jar style files
          stylePath = styleName.substring(0,styleName.indexOf("#"));
          styleName = styleName.substring(styleName.indexOf("#")+1);
          JarFile jar = new JarFile(stylePath);
          JarEntry jarEntry = null;
          if (jar.getEntry(styleName) == null) {
            jarEntry = jar.getJarEntry(styleName + ".properties"); 
          } else {
            jarEntry = jar.getJarEntry(styleName);
          }
          is = jar.getInputStream(jarEntry);
        } 
        // search for styles in oracle.jpub.mesg directory
        if (is == null) {
          style_props =
            "oracle/jpub/mesg/" + styleName + ".properties";
          is = loader != null ? loader.getResourceAsStream(style_props)
            : ClassLoader.getSystemResourceAsStream(style_props);
        }
        // for user provided style files
        if (styleName.indexOf("/") >-1) {
          style_props = styleName + ".properties";
        } else {
          // For example, "com.x.style" becomes "com/x/style.properties".
          style_props = styleName.replace('.', '/') + ".properties";
        }
        if (is == null) {
          is = loader != null ? loader.getResourceAsStream(style_props)
            : ClassLoader.getSystemResourceAsStream(style_props);
        }
        if (is == null) {
          File stylefile = new File(style_props);
          lis = new LineNumberReader(
            new InputStreamReader(new FileInputStream(stylefile)));
        } else {
          lis = new LineNumberReader(new InputStreamReader(is));
        }
      } catch (Exception e) {
        System.err.println("error processing style " + styleName);
      }
      return lis;
    }   
} // /LNRStack

  /**
   * A leading "#" becomes a Java line comment. For example, "#note" becomes "//note\n". Other
   * lines get a newline appended and are otherwise unchanged.
   */
  private static String convertComments(String line)
  { // comment copied into output, converted to //-style
    if (line.startsWith("#"))
      return "//" + (line.length() > 1? line.substring(1) : "") + "\n";
    else // retain the line intact as part of the definition
      return line + "\n";
  }

  private static Hashtable styleNames=null;
  private static Hashtable styleNames1=null;
  private static Hashtable styleNames2=null;


}
