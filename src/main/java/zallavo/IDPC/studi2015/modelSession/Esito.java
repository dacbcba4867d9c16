package zallavo.IDPC.studi2015.modelSession;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;

/**
 * Esito del calcolo mostrato nella finestra di esito
 */
public class Esito {

	private Calcolo mIstanzaCalcolo;

	public Esito(Calcolo calcolo) {
		mIstanzaCalcolo = calcolo;
	}

	public Calcolo getIstanzaCalcolo() {
		return mIstanzaCalcolo;
	}

}
