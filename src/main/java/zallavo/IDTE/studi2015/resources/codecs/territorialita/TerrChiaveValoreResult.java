/*
 * Holds a decoded territorial table as a key-to-value map, stored by reference through its setter.
 */
package zallavo.IDTE.studi2015.resources.codecs.territorialita;

import java.util.Map;

/**
 * Tabella territoriale decodificata: chiave -> valore
 */
public class TerrChiaveValoreResult {

	private Map<String, Double> mMappa;

	public Map<String, Double> getMappa() {
		return mMappa;
	}

	public void setMappa(Map<String, Double> mappa) {
		mMappa = mappa;
	}

}
