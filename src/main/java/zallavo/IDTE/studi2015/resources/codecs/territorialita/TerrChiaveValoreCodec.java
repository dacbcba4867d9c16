/*
 * Reads the resource line by line, splits each non-blank line on a separator, and maps the trimmed
 * text of one column to the parsed double in another, returning the map inside a
 * TerrChiaveValoreResult.
 */
package zallavo.IDTE.studi2015.resources.codecs.territorialita;

import zallavo.IDTE.studi2015.resources.codecs.LinearResourceCodec;
import zallavo.IDTE.studi2015.resources.codecs.ResourceCodecException;
import zallavo.IDTE.studi2015.resources.codecs.util.Util;

import java.util.HashMap;
import java.util.Map;

public class TerrChiaveValoreCodec extends LinearResourceCodec<TerrChiaveValoreResult> {

	private String mSplittingToken;
	private int mIndiceColonnaChiave;
	private int mIndiceColonnaValore;
	

	/**
	 * Both indices are zero-based positions in the array produced by splitting a line.
	 */
	public TerrChiaveValoreCodec(String splittingToken, int indiceColonnaChiave, int indiceColonnaValore) {
		mSplittingToken = splittingToken;
		mIndiceColonnaChiave = indiceColonnaChiave;
		mIndiceColonnaValore = indiceColonnaValore;
	}

	@Override
	public TerrChiaveValoreResult decode() throws ResourceCodecException {
		Map<String, Double> mappaChiaveValore = new HashMap<String, Double>();
		String line = getLine();
		while (line != null) {
			// Blank or whitespace-only lines are skipped, so they need not contain the key and
			// value columns.
			if (line.trim().length() > 0) {
				// String.split treats the token as a regular expression, so a separator such as
				// "|" or "." must be passed escaped.
				String splitted[] = line.split(mSplittingToken);
				String chiave = splitted[mIndiceColonnaChiave].trim();
				String szValore = splitted[mIndiceColonnaValore].trim();
				double valore = Util.toAppropriateDoubleFormat(szValore);
				// If a key repeats, its later line overwrites the earlier value.
				mappaChiaveValore.put(chiave, valore);
			}
			line = getLine();
		}
		TerrChiaveValoreResult result = new TerrChiaveValoreResult();
		result.setMappa(mappaChiaveValore);
		return result;
	}

	
}
