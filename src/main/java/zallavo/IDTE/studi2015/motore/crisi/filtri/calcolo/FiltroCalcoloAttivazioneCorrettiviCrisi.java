package zallavo.IDTE.studi2015.motore.crisi.filtri.calcolo;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi2;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi3;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi4;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi5;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva.EfficienzaProduttiva;

import java.util.Hashtable;

/**
 * Calcola i correttivi anticrisi e la variazione di efficienza produttiva e
 * li scrive nella posizione del calcolo.
 * 
 * Parametri: il Calcolo e il Boolean della normalita' rispetto al valore dei
 * beni strumentali.
 */
public class FiltroCalcoloAttivazioneCorrettiviCrisi implements Filtro {

	@Override
	public void filtra(Object... params) throws Exception {
		Calcolo calcolo = (Calcolo) params[0];
		boolean normaleRispettoValBenStrum = (Boolean) params[1];
		Hashtable posizione = calcolo.getPosizione();

		posizione.put(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_2LIVELLO,
				String.valueOf(new CorrettivoCrisi2(calcolo, posizione).getCorrettivoCrisi2()));
		posizione.put(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_3LIVELLO,
				String.valueOf(new CorrettivoCrisi3(calcolo, posizione).getCorrettivoCrisi3()));
		posizione.put(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_4LIVELLO,
				String.valueOf(new CorrettivoCrisi4(calcolo, posizione).getCorrettivoCrisi4()));

		// l'efficienza produttiva legge KACOR2 e KACOR3
		double VAR_EFF = new EfficienzaProduttiva().calcolaVAR_EFF(calcolo.tipoReddito, calcolo);
		posizione.put(GericoCrisiConstants.CODE_VAR_EFF, String.valueOf(VAR_EFF));

		posizione.put(GericoCrisiConstants.CODICE_CORRETTIVO_ANTICRISI_5LIVELLO,
				String.valueOf(new CorrettivoCrisi5(calcolo, posizione).getCorrettivoCrisi(normaleRispettoValBenStrum, VAR_EFF)));
	}

}
