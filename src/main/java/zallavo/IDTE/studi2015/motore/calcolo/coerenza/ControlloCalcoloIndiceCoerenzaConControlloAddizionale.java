package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

/**
 * Calcolabilita' di un indice con un controllo addizionale: quando il
 * controllo e' verificato l'indice prende il suo livello
 */
public class ControlloCalcoloIndiceCoerenzaConControlloAddizionale extends ControlloCalcoloIndiceCoerenzaDefault {

	public enum LIVELLO_ALGORITMO {
		NON_CALCOLABILE
	}

	private ControlloAddizionale mControlloAddizionale;

	public ControlloCalcoloIndiceCoerenzaConControlloAddizionale(boolean nonCalcolabileSeNullo,
			boolean nonCalcolabileSeNegativo, ControlloAddizionale controlloAddizionale) {
		super(nonCalcolabileSeNullo, nonCalcolabileSeNegativo);
		mControlloAddizionale = controlloAddizionale;
	}

	@Override
	public boolean isCalcolabile(double valore) {
		if (mControlloAddizionale.getLivelloVerificato() == LIVELLO_ALGORITMO.NON_CALCOLABILE) {
			return false;
		}
		return super.isCalcolabile(valore);
	}

}
