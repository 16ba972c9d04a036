package sqlj.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import java.io.StringWriter;

/**
 * Maps line/column positions between translated and untranslated source files.
 */

public class SourceMapper
{
	private Reader m_isr = null;
	private StringWriter m_sw = null;
	private static final int SRC  = 0;
	private static final int TGT  = 1;
	
	/**
	 * Shared by all instances and built once on first construction; it covers ASCII only, so
	 * callers check theChar < 128 before indexing.
	 */
	private static boolean [] alphanum = null;

	private int size = 0;
	/**
	 * Per instance; allocate doubles it whenever size reaches it, e.g. 20, 40, 80.
	 */
	private int MAX_SIZE = 20;
	/**
	 * Each of the four tables is indexed [SRC or TGT][region]; region k pairs the target span
	 * sline/scol to eline/ecol with the source span stored at the same k in the SRC row.
	 */
	private int[][] sline  = new int[2][MAX_SIZE];
	private int[][] scol   = new int[2][MAX_SIZE];
	private int[][] eline  = new int[2][MAX_SIZE];
	private int[][] ecol   = new int[2][MAX_SIZE];
	private boolean ready = false;
    
	/**
	 * If the file cannot be opened, ready stays false and lineRange rejects every request; end of
	 * input is not a failure here because readAll catches it.
	 */
	public SourceMapper(String fn)
	{
		if (alphanum == null) initAlphanum();
		this.size = 0;
		try
		{
			this.m_sw = null;
			FileInputStream is = new FileInputStream(fn);
			this.m_isr = new InputStreamReader(is);
			readAll();
			m_isr.close();
			is.close();
			this.ready = true;
		}
		catch (IOException e)
		{
		}
	}
	
	public SourceMapper(Reader isr)
	{
		if (alphanum == null) initAlphanum();
		try
		{	
			this.m_sw = null;
			this.m_isr = isr;
			readAll();
			m_isr.close();
			this.ready = true;
		}
		catch (IOException e)
		{
		}
	}
	
	private void initAlphanum()
	{
		alphanum = new boolean[128];
		for (int i = 0; i < 128; i++)
		{
			char c = (char)i;
			if  (('0' <= c && c <= '9') || ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || (c == '.')
				|| (c=='$') || (c == '_')
				|| (c == ' ') || (c == '\n') || (c == '\t'))
			{
				alphanum[i] = true;
			}
			else 
			{
				alphanum[i] = false;
			}

		}
	}

	private boolean lineinfo_seen = false;
	
	/**
	 * Returns -1 whenever no line-info comment was parsed, before readiness is checked; otherwise
	 * the number of recorded regions.
	 */
	public int size()
	{
    if (!lineinfo_seen) return -1;
    if (!ready) throw new IllegalArgumentException("SourceMapper: request for mapping with map construction pending");
		return this.size;
	}
	
	private void allocate()
	{
		int new_max_size = MAX_SIZE * 2;
		int[][] new_sline = new int[2][new_max_size];
		int[][] new_scol  = new int[2][new_max_size];
		int[][] new_eline = new int[2][new_max_size];
		int[][] new_ecol  = new int[2][new_max_size];
		for (int i = 0; i < 2; i++)
		{
			for (int j = 0; j < MAX_SIZE; j++) 
			{
				new_sline[i][j] = this.sline[i][j];
				new_scol[i][j]  = this.scol[i][j];
				new_eline[i][j] = this.eline[i][j];
				new_ecol[i][j]  = this.ecol[i][j];	
			}
		}
		this.sline = new_sline;
		this.scol = new_scol;
		this.eline = new_eline;
		this.ecol = new_ecol;
		this.MAX_SIZE = new_max_size;
	}
	
		
	/**
	 * Regions are appended in the order their markers occur, so starts ascend in both tables,
	 * which the binary search in searchLineCol depends on. The loop has no normal exit: it ends
	 * only when nextChar throws at end of input and the catch below swallows it, so a
	 * generated-code region still open at end of file is never recorded.
	 */
	private void readAll()
	{
		try
		{
			
			int line_at_lineinfo = 1;
			int column_at_lineinfo = 1;
			int real_line = 1;
			int real_column = 1;
			int token = OTHER;

			while (true)
			{
				// a generated-code marker, optionally followed by line info,
				// opens a region that the next user-code marker closes
				if (token == GENERATED_CODE)
				{
					// Only line info right after the marker updates the source start and the
					// target start; otherwise the values of the previous region, or 1/1 for the
					// first, are reused.
					token = readToken();
					if (token == LINEINFO) // line^col
					{
						real_line = info_line;
						real_column = info_column;
						line_at_lineinfo = endTokenLine; 
						column_at_lineinfo = endTokenColumn;
					}
					while (token != USER_CODE) token = readToken();

					// The token after the user-code marker gives where user code resumes in the
					// source when it is line info; the source region then ends one column before
					// it, e.g. 12^5 gives an end of line 12, column 4. If it is not line info,
					// info_line and info_column keep their previous values.
					readToken();
					// Grow before writing so index size always lies within the arrays.
					if (size == MAX_SIZE) allocate();
					this.sline[TGT][size] = line_at_lineinfo;
					this.scol[TGT][size]  = column_at_lineinfo;
					this.eline[TGT][size] = line_count;
					this.ecol[TGT][size]  = col_count;
					this.sline[SRC][size] = real_line;
					this.scol[SRC][size]  = real_column;
					this.eline[SRC][size] = info_line;
					this.ecol[SRC][size]  = info_column - 1;
					
					size++;
				}
				token = readToken();			
			}
		}
		catch(IOException e)
		{
		}
		
	}
	
	private boolean CR_SEEN = false;
	private int line_count = 1;        // This counts \r and \n as single end-of line
	private int col_count = 0;
	private int prev_col_count = 0;
	private void push() throws IOException
	{	
		peekedChar = theChar;
		peeked = true;
	}

	private void nextChar() throws IOException
	{
		// A replayed character was already counted when first read, so the counters are not
		// advanced again.
		if (peeked)
		{
			theChar = peekedChar;
			peeked = false;
			return;
		}

		if (index == lastIndex)
		{
			lastIndex = m_isr.read(cbuf, 0, MAXBUFLEN);
			index = 0; 
			// End of input is signalled by this exception; every scanning loop in this class
			// relies on it to stop.
			if (lastIndex <= 0) throw new IOException("EOF");
		}

		theChar = cbuf[index];
		index++;
		col_count++;
		// A CR LF pair counts as one line end: CR bumps the line and the following LF only clears
		// CR_SEEN. Columns count from 1, so resetting to 0 here makes the next character column 1.
		if (theChar == '\r')
		{
			CR_SEEN = true;
			line_count++;
			prev_col_count = col_count;
			col_count = 0;
		}
		else if (theChar == '\n')
		{
			if (!CR_SEEN)
			{
				prev_col_count = col_count;
				line_count++;
			}
			else CR_SEEN = false;
	
			col_count =0;
		}
		else
		{
			CR_SEEN = false;
		}
		
	}

	private boolean peeked = false;
	private char peekedChar;
	private char theChar;
	private static int MAXBUFLEN = 4096; 
	private char[] cbuf = new char[MAXBUFLEN];
	private int index = 0;
	private int lastIndex = 0;
	private static final int OTHER     = 1;
	private static final int USER_CODE = 2;
	private static final int GENERATED_CODE = 3;
	private static final int LINEINFO = 4;
	private int startTokenColumn = 0;
	private int startTokenLine = 0;
	private int endTokenColumn = 0;
	private int endTokenLine = 0;
	private int info_line = 0;
	private int info_column = 0;
	private int line_at_info = 0;
	private int column_at_info = 0;

	private int readToken() throws IOException
	{
		startTokenLine = line_count;
		startTokenColumn = col_count;
		nextChar();
		if (theChar < 128 && alphanum[theChar])
		{
			readAlphanum();
			endTokenLine = line_count;
			endTokenColumn = col_count;
			return OTHER;
		}
		if (theChar == '\"')
		{
			readEnclosing();
			endTokenLine = line_count;
			endTokenColumn = col_count;

			return OTHER;
		}
		else if (theChar == '\'')
		{
			readEnclosing();
			endTokenLine = line_count;
			endTokenColumn = col_count;
		return OTHER;
		}
		else if (theChar == '/')
		{
			nextChar();
			if (theChar == '/')
			{
				// single line comment
				nextChar();
				while (theChar != '\n' && theChar != '\r') nextChar();			
				endTokenLine = line_count;
				endTokenColumn = col_count;
				return OTHER;
			}
			else if (theChar == '*')
			{
				nextChar();
				if (theChar == '@')
				{
					if (readAtLineinfo())
					{
						nextChar();
						if ('0' <= theChar && theChar <= '9') // line info
						{
							if (readLineInfo())
							{
								line_at_info = line_count;
								column_at_info = col_count;
								lineinfo_seen = true;
								return LINEINFO;
							}
							else
							{
								endTokenLine = line_count;
								endTokenColumn = col_count;
								return OTHER;
							}
						}
						if (theChar == 'u') // user-code marker
						{
							if (readUserCode())
							{
								return USER_CODE;
							}
							else
							{
								endTokenLine = line_count;
								endTokenColumn = col_count;
								return OTHER;
							}
						}
						else if (theChar == 'g') // generated-code marker
						{	
							if (readGeneratedCode())
							{
								return GENERATED_CODE;
							}
							else
							{
								endTokenLine = line_count;
								endTokenColumn = col_count;
								return OTHER;
							}
						}
					}
					else
					{
						endTokenLine = line_count;
						endTokenColumn = col_count;
						return OTHER;
					}
					// Skip comment
					readComment(); 
					endTokenLine = line_count;
					endTokenColumn = col_count;
					return OTHER;
				}
				else 
				{
					readComment();
					{
						endTokenLine = line_count;
						endTokenColumn = col_count;
					return OTHER;
					}
				}
			}
		}
		else if (theChar == '\\')
		{
			nextChar();
			if (theChar == 'u') readUnicode();
			endTokenLine = line_count;
			endTokenColumn = col_count;
			return OTHER;
		}
		endTokenLine = line_count;
		endTokenColumn = col_count;
		return OTHER;
	}
	private void readAlphanum() throws IOException
	{
		while (theChar < 128 && alphanum[theChar]) nextChar();
		peekedChar = theChar;
		peeked = true;
	}	

	/**
	 * Expects digits, '^', at least one digit and then the comment close; on any other shape the
	 * rest of the comment is consumed and false returned, so the comment counts as an ordinary
	 * token.
	 */
	private boolean readLineInfo() throws IOException
	{
		info_line = 0;
		info_column = 0;
		while ( '0' <= theChar && theChar <= '9' )
		{
			info_line *= 10;
			info_line += theChar - '0';
			nextChar();
		}
		if (theChar != '^')
		{
			readComment();
			return false;
		}
		else nextChar();
		if (theChar < '0' || '9' < theChar)
		{
			readComment();
			return false;
		}
		while ( '0' <= theChar && theChar <= '9' )
		{
			info_column *= 10;
			info_column += theChar - '0';
			nextChar();
		}
		return readEndComment();
	}
		
	static String USER_CODE_TAG = "user-code";
	private boolean readUserCode() throws IOException
	{
		// Matches the tag one character at a time; a mismatch consumes the rest of the comment so
		// scanning resumes after it.
		for (int i = 0; i < USER_CODE_TAG.length(); i++)
		{
			if (USER_CODE_TAG.charAt(i) == theChar)
			{
				nextChar();
			}
			else
			{
				readComment();
				return false;
			}
		}
		return readEndComment();
	}

	static String GENERATED_CODE_TAG = "generated-code";
	private boolean readGeneratedCode() throws IOException
	{
		for (int i = 0; i < GENERATED_CODE_TAG.length(); i++)
		{
			if (GENERATED_CODE_TAG.charAt(i) == theChar)
			{
				nextChar();
			}
			else
			{
				readComment();
				return false;
			}
		}
		return readEndComment();
	}

	private static String AT_LINEINFO_TAG = "@lineinfo:";
	private boolean readAtLineinfo() throws IOException
	{
		for (int i = 0; i < AT_LINEINFO_TAG.length(); i++)
		{
			if (AT_LINEINFO_TAG.charAt(i) == theChar)
			{
				// The cursor stays on the final ':' so the caller's nextChar reads the first
				// character after the tag.
				if (i < AT_LINEINFO_TAG.length() - 1) nextChar();
			}
			else
			{
				readComment();
				return false;
			}
		}
		return true;
	}

	private void readEnclosing() throws IOException
	{
		boolean was_backspace = false;
		char c = theChar;
		nextChar();
		while (true)
		{
			if (was_backspace && theChar == 'u')
			{
				readUnicode();
				was_backspace = false;
			}
			else if (was_backspace) was_backspace = false;
			else if (theChar == c) return;
			else if (theChar == '\\') was_backspace = true;
			nextChar();
		}
	}	

	private void readUnicode() throws IOException
	{
		nextChar();
		nextChar();
		nextChar();
		nextChar();
	}
	private void readComment() throws IOException
	{
		// read till '*/'
		boolean was_star = theChar == '*';
		nextChar();
		while (!(was_star && theChar == '/'))
		{
			was_star = theChar == '*';
			nextChar();
		}

	}
	private boolean readEndComment() throws IOException
	{
		// hopefully we are at the end of the comment
		// i.e. next two characters are '*' and '/'
		// but we can also get another '*', e.g. )**/
		// so do this:
		if (theChar == '*')
		{
			nextChar();
			if (theChar == '/') return true;
		}
		readComment();
		return false;
	}


	/*===============================================================
	**  PUBLIC SERVICES
	**===============================================================
	*/
	
	private Integer m_sline = null;
	private Integer m_scol  = null;
	private Integer m_eline = null;
	private Integer m_ecol  = null;
	private int line_start;
	private int col_start;
	private int line_end;
	private int col_end;

	/**
	 * These getters throw until a mapping call has stored a result.
	 */
	public int startLine()
	{
		if (this.m_sline == null)
		{
			throw new IllegalArgumentException("startLine(): no line/col info available");
		}
		else return this.m_sline.intValue();
	}

	public int startCol()
	{
		if (this.m_scol == null)
		{
			throw new IllegalArgumentException("startCol(): no line/col info available");
		}
		else return this.m_scol.intValue();
	}

	public int endLine()
	{
		if (this.m_eline == null)
		{
			throw new IllegalArgumentException("endLine(): no line/col info available");
		}
		else return this.m_eline.intValue();
	}

	public int endCol()
	{
		if (this.m_ecol == null)
		{
			throw new IllegalArgumentException("endCol(): no line/col info available");
		}
		else return this.m_ecol.intValue();
	}

	/*
	** Map line and col numbers in the target file to lines and cols
	** in the source file; the result is read with startLine(), startCol(),
	** endLine() and endCol().
	*/

	// --------------------------
	// -- Given a single point --
	// --------------------------

	public void tgtLineToSrc(int line, int col)
	{
		lineRange(TGT, line, col, // start
			line, col,  // end
			SRC);	  // translate
	}

	// -----------------------------
	// -- Given a range of points --
	// -----------------------------

	public void tgtLineToSrc(int start_line, int start_col, int end_line, int end_col)
	{
		// With no regions the input is echoed unchanged, without the readiness check that
		// lineRange performs.
		if (this.size == 0)
		{
			/* if there is no line info, do not take the trouble: return immediately */
			this.m_sline = new Integer(start_line);
			this.m_scol  = new Integer(start_col);
			this.m_eline = new Integer(end_line);
			this.m_ecol  = new Integer(end_col);
		}
		else
		{ 
			lineRange(TGT, start_line, start_col, // start
						end_line, end_col,  // end
						SRC);		 // translate (to the other file)
		}

	}

	/*
	** from selects the table the given positions belong to,
	** from_to the table they are mapped to.
	*/
	private void lineRange(int from, int start_line, int start_col, int end_line, int end_col, int from_to)
	{
		if (!this.ready) throw new IllegalArgumentException("SourceMapper: request for mapping with map construction pending");
		if ( (end_line < start_line) || ((start_line == end_line) && end_col < start_col))
		{
			throw new IllegalArgumentException("end line/col < start line/col");
		}

		// The result starts where the start point's mapping starts and ends at the later of the
		// two mapped ends, e.g. a start inside a region mapping to 10:1-12:4 and an end mapping to
		// 15:3 give 10:1-15:3.
		lookupLineCol(from, start_line, start_col, from_to);
		if ((start_line == end_line) && (start_col == end_col))
		{
			// The range to find is concrete point, so the found range is concrete point
			this.m_sline = new Integer(this.line_start);
			this.m_scol  = new Integer(this.col_start);
			this.m_eline = new Integer(this.line_end);
			this.m_ecol  = new Integer(this.col_end);
		}
		else
		{			
			// Remember the range found for the start point
			int found_start_line = this.line_start;
			int found_start_col = this.col_start;
			int found_end_line = this.line_end;
			int found_end_col = this.col_end;
			// And find the range for the end point
			lookupLineCol(from, end_line, end_col, from_to);
			// The found start line/col is the found start line col we have computed
			this.m_sline = new Integer(found_start_line);
			this.m_scol  = new Integer(found_start_col);
			// The found end line/col is the later of the ends found from the start point and from the end point
			if (found_end_line < this.line_end || ((found_end_line == this.line_end) && found_end_col < this.col_end))
			{
				found_end_line = this.line_end;
				found_end_col = this.col_end;
			}
			this.m_eline = new Integer(found_end_line);
			this.m_ecol  = new Integer(found_end_col);
		}
	}

	/*
	** Maps a single line/col position from the from table to the from_to table
	** and stores the result in line_start/col_start and line_end/col_end.
	*/

	private void lookupLineCol(int from, int line_start, int col_start, int from_to)
	{
		if (this.size == 0 || // we haven't yet met any lineinfo, so everything before this file is ok and remains the same
			line_start < this.sline[from][0] || (line_start == this.sline[from][0] && col_start < this.scol[from][0]))
		{
			// if the requested pos. is in front of the start of lineinfo, map on itself:
			// (there is no lineinfo about the file so far)
			this.line_start = line_start;
			this.line_end   = this.line_start;
			this.col_start  = col_start;
			this.col_end    = this.col_start;
			return;
		}
		
		// Past the last region's end line, the line is shifted by the difference of the two end
		// lines and the column kept, e.g. ends at target line 40 and source line 25 map target
		// line 45 to source line 30.
		if (line_start > this.eline[from][this.size - 1])
		{
			// if the requested position is totally after lineinfo region, offset the mapping 
			this.line_start = line_start - this.eline[from][this.size - 1] + (this.eline[from_to][this.size - 1]);
			this.col_start  = col_start;
			this.line_end      = this.line_start;
			this.col_end        = this.col_start;
			return;
		}

		if ((line_start == this.eline[from][this.size - 1]) && 
			(col_start > this.ecol[from][this.size - 1]))
		{
			// if the requested position is after the last lineinfo region, and on the same line, offset the mapping 
			this.line_start = this.eline[from_to][this.size - 1];
			// Example: a target end column of 30 and a source end column of 12 map column 35 to
			// 17.
			this.col_start  = col_start - this.ecol[from][this.size - 1] + (this.ecol[from_to][this.size - 1]);
			this.line_end      = this.line_start;
			this.col_end        = this.col_start;
			return;
		}

		// Find the region in which the point lies
		int found_index = searchLineCol(from, line_start, col_start);
		if (found_index < 0 || found_index >= size)
		{
			throw new IllegalArgumentException("Internal error: line/col not found:"
				+ line_start + "/" + col_start);
		}
		
		// A point inside a region maps to the whole source region, not to a single point.
		if (line_start < this.eline[from][found_index] || 
			(line_start == this.eline[from][found_index] && col_start <= this.ecol[from][found_index]))
		{
			// If the requested point lies inside the region, return the whole mapped region
			this.line_start = this.sline[from_to][found_index];
			this.col_start  = this.scol[from_to][found_index];
			this.line_end      = this.eline[from_to][found_index];
			this.col_end        = this.ecol[from_to][found_index];
		}
		else if (this.eline[from][found_index] < line_start)											
		{
			// If the requested start point is on a line more than the end of the lineinfo boundary, 
			// offset the start
			// and return a concrete point
			this.line_start = line_start - this.eline[from][found_index] + this.eline[from_to][found_index];
			this.line_end      = this.line_start;
			this.col_start  = col_start;
			this.col_end        = this.col_start;
		}
		else	// on the last line of the region, after its end
		{
			// offset the column from the region end
			// and return a concrete point
			this.line_start = this.eline[from_to][found_index];
			this.line_end      = this.line_start;
			this.col_start  = col_start - this.ecol[from][found_index] + this.ecol[from_to][found_index];
			this.col_end        = this.col_start;
		}
	}

	// Binary search for the last region that starts at or before point (line, col)
	private int searchLineCol(int from, int line, int col)
	{
		// Requires region starts in ascending order in the from table. Returns size when the point
		// lies past the end of the last region and -1 when it precedes the first.
		int left = 0;
		int right = this.size - 1;

		while ( left <= right )
		{
			int middle = (left + right) / 2;
			int middle_sline = this.sline[from][middle];
			int middle_scol = this.scol[from][middle];

			// The region starts at or before the point and the next one starts after it
			if ( ((middle_sline < line) || (middle_sline == line && middle_scol <= col)) 
				&& ((middle == this.size - 1) || (line < this.sline[from][middle+1]) || (line == this.sline[from][middle+1] && col < this.scol[from][middle+1])) )
			{
				return middle;
			}
			// The region starts after the point: search the lower half
			if ( (middle_sline > line) || (middle_sline == line && middle_scol > col) )
			{
				right = middle - 1;
			}
			else
			{
				left = middle + 1;
			}
		}
		if (this.size > 0 && (this.eline[from][this.size - 1] < line || (this.eline[from][this.size -1] == line && this.ecol[from][this.size - 1] < col))) 
		{
			return this.size;
		}
		return -1;
	}
}
