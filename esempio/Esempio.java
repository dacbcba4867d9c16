/*
 * Reads a taxpayer position from the properties file named by the first argument and builds a
 * VG96U calculation that holds that same properties object. It then registers and runs only the
 * anticrisis-correction filters on the calculation, and prints the correction codes and their
 * total. Next it computes the capped depreciation index and passes it to its alert, which fills a
 * result window. The application properties are set first because the window constructor reads its
 * title from them.
 */
import zallavo.IDPC.studi2015.esito.alerts.AlertAmmBeniNE;
import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.AmmBeniNE;
import zallavo.IDTE.studi2015.motore.crisi.common.CalcoliUtiliCrisi;

import java.io.FileReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Esempio: correttivi anticrisi di una posizione VG96U e alert sugli ammortamenti
 * 
 * java -cp target/classes esempio/Esempio.java esempio/VG96U.properties
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		ApplicationContext.impostaProprietaGenerali();
		ApplicationContext.impostaProprietaInterattivo();

		Properties posizione = new Properties();
		// A missing argument makes args[0] throw before anything runs.
		try (Reader in = new FileReader(args[0])) {
			posizione.load(in);
		}
		// Properties is a Hashtable, so it serves directly as the position; the constructor needs
		// a CodiceStudio key.
		Calcolo calcolo = new CalcoloVG96U(posizione);

		// registra ed esegue il filtro dei correttivi anticrisi
		TipologieFiltri tipologia = TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI;
		ManagerFiltri manager = new ManagerFiltri();
		// Only entries whose type matches are instantiated by class name and registered.
		for (ManagerFiltri.FiltroInfo info : manager.caricaFiltriCrisiCalcolo()) {
			if (info.getTipologia() == tipologia) {
				ApplicationContext.addFiltro(tipologia, manager.creaIstanzaFiltro(info.getClassName()));
			}
		}
		manager.filtra(tipologia, calcolo, Boolean.TRUE);

		// Read back from the same object the calculation holds, so anything the filters wrote
		// appears here; absent keys print null.
		for (String codice : new String[] { "KACOR2", "KACOR3", "KACOR4", "KACOR5", "CODE_VAR_EFF" }) {
			System.out.println(codice + " = " + posizione.get(codice));
		}
		System.out.println("Totale correttivi anticrisi = " + CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(posizione));

		// soglia massima e coefficiente del cluster: i ventili non sono in questo frammento
		AmmBeniNE ammBeniNE = new AmmBeniNE(calcolo,
				"Incidenza degli ammortamenti per beni strumentali mobili rispetto al valore degli stessi", 10, 1.5, 1);
		// Shared with the window: the alert stores detail text here, and the window's buttons look
		// it up when clicked.
		Hashtable dettagli = new Hashtable();
		FrmEsito finestra = new FrmEsito(dettagli);
		new AlertAmmBeniNE().impostaAlert(posizione, ammBeniNE, finestra, new Esito(calcolo), dettagli);
		// Repacked after the alert, because the labels and buttons it reveals can change the
		// needed size.
		finestra.pack();
		finestra.setVisible(true);
	}

}
