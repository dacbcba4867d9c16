package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.coerenza.ControlloCalcoloIndiceCoerenzaConControlloAddizionale.LIVELLO_ALGORITMO;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;

/**
 * Confronto tra un valore e un riferimento che, se verificato, porta l'indice
 * a un livello dell'algoritmo
 */
public class ControlloAddizionale {

	public enum OPERATORE_MATEMATICO {
		UGUALE
	}

	private double mValore;
	private double mRiferimento;
	private OPERATORE_MATEMATICO mOperatore;
	private LIVELLO_ALGORITMO mLivello;

	public ControlloAddizionale(double valore, double riferimento, OPERATORE_MATEMATICO operatore,
			LIVELLO_ALGORITMO livello) {
		mValore = valore;
		mRiferimento = riferimento;
		mOperatore = operatore;
		mLivello = livello;
	}

	/**
	 * @return il livello se il confronto e' verificato, altrimenti null
	 */
	public LIVELLO_ALGORITMO getLivelloVerificato() {
		boolean verificato = false;
		switch (mOperatore) {
		case UGUALE:
			verificato = CalcoliUtili.roundSas8(mValore - mRiferimento, 8) == 0;
			break;
		}
		return verificato ? mLivello : null;
	}

}
