/*
 * Supplies the pipe stand choices as a fresh list of CabinetOption code and label pairs on each
 * call.
 */
package app.catalog;

import java.util.ArrayList;
import model.CabinetOption;

public class PipeStands {
	/**
	 * Builds sixteen entries, four colours by four heights, grouped by colour in the order Black,
	 * Gray, Beige, Glacier White, with heights 79, 85, 91 and 103 ascending inside each group.
	 */
	public static ArrayList<CabinetOption> getPipeStands() {
	      ArrayList<CabinetOption> pipeStands = new ArrayList<>();
	      // In each code, the character after the dash follows the colour (7, 1, 2, E) and the
	      // last digit follows the height, from 1 for 79 up to 4 for 103.
	      pipeStands.add(new CabinetOption("10684-701", "Tall Pipe Stand 2 x 79 (Black)"));
	      pipeStands.add(new CabinetOption("10684-702", "Tall Pipe Stand 2 x 85 (Black)"));
	      pipeStands.add(new CabinetOption("10684-703", "Tall Pipe Stand 2 x 91 (Black)"));
	      pipeStands.add(new CabinetOption("10684-704", "Tall Pipe Stand 2 x 103 (Black)"));
	      pipeStands.add(new CabinetOption("10684-101", "Tall Pipe Stand 2 x 79 (Gray)"));
	      pipeStands.add(new CabinetOption("10684-102", "Tall Pipe Stand 2 x 85 (Gray)"));
	      pipeStands.add(new CabinetOption("10684-103", "Tall Pipe Stand 2 x 91 (Gray)"));
	      pipeStands.add(new CabinetOption("10684-104", "Tall Pipe Stand 2 x 103 (Gray)"));
	      pipeStands.add(new CabinetOption("10684-201", "Tall Pipe Stand 2 x 79 (Beige)"));
	      pipeStands.add(new CabinetOption("10684-202", "Tall Pipe Stand 2 x 85 (Beige)"));
	      pipeStands.add(new CabinetOption("10684-203", "Tall Pipe Stand 2 x 91 (Beige)"));
	      pipeStands.add(new CabinetOption("10684-204", "Tall Pipe Stand 2 x 103 (Beige)"));
	      pipeStands.add(new CabinetOption("10684-E01", "Tall Pipe Stand 2 x 79 (Glacier White)"));
	      pipeStands.add(new CabinetOption("10684-E02", "Tall Pipe Stand 2 x 85 (Glacier White)"));
	      pipeStands.add(new CabinetOption("10684-E03", "Tall Pipe Stand 2 x 91 (Glacier White)"));
	      pipeStands.add(new CabinetOption("10684-E04", "Tall Pipe Stand 2 x 103 (Glacier White)"));
	      return pipeStands;
	}
}
