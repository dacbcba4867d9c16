package zallavo.IDTE.studi2015.motore.calcolo.coerenza;

import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.ventili.Ventilatore;

import java.util.Map;

/**
 * Incoerenza: l'indice vale 1 quando la condizione e' verificata, senza ventili
 */
public abstract class IndiceNice extends Indice {

	public IndiceNice(Calcolo calcolo, String descrizione, Ventilatore ventilatore, Map<String, String> mappaMetaDati) {
		super(calcolo, descrizione, ventilatore, mappaMetaDati);
	}

}
