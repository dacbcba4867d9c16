/*
 * Exercises each economic-normality alert in a window that needs a display. Each test builds an
 * IndiceNE on the shared test position and runs the alert's impostaAlert through mostra. It then
 * checks three things: the detail text written into the details table, the visibility of the error
 * button under the same key, and the labels of the FrmEsito window. The fields p, calcolo and
 * finestra are shared by the helpers. studio must run before an index is built, because it
 * rebuilds calcolo, and the index constructors read the study code from calcolo.
 */
package zallavo.IDPC.studi2015.esito.alerts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.IDPC.studi2015.modelSession.Esito;
import zallavo.IDPC.studi2015.viewWin.FrmEsito;
import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.AmmBeniNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.ConsumiGiorNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosCarNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosGestRicNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosGestValProdNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosLocFNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IncCosLocNFNE;
import zallavo.IDTE.studi2015.motore.calcolo.normalita.IndiceNE;

/**
 * Da eseguire con un display (xvfb-run)
 */
class AlertNormalitaTest {

	/**
	 * Gives every alert's impostaAlert one shape, so a method reference can be handed to mostra.
	 */
	interface Alert {
		void imposta(Hashtable posizione, IndiceNE indice, FrmEsito finestra, Esito esito, Hashtable dettagli)
				throws Exception;
	}

	private Hashtable<String, String> p;
	private Calcolo calcolo;
	/**
	 * Holds the window from the latest mostra call; every test calls mostra at least once, so
	 * chiudi finds it set.
	 */
	private FrmEsito finestra;

	@BeforeEach
	void posizione() throws Exception {
		// Sets the interactive properties before anything else; the dialog test later compares the
		// window title with one of these properties.
		ApplicationContext.impostaProprietaInterattivo();
		p = PosizioniDiProva.vg96u();
		calcolo = new CalcoloVG96U(p);
	}

	@AfterEach
	void chiudi() {
		finestra.dispose();
	}

	/**
	 * Builds expected amounts with the default locale and at least two decimals, so nf(36) and the
	 * alert's figures are written the same way.
	 */
	private static String nf(double valore) {
		NumberFormat formato = NumberFormat.getInstance();
		formato.setMinimumFractionDigits(2);
		return formato.format(valore);
	}

	/**
	 * Rebuilds calcolo after changing the study code and fields, so that study-dependent choices,
	 * such as the correction factor, see the new study.
	 */
	private void studio(String codiceStudio, String... campi) throws Exception {
		p.put("CodiceStudio", codiceStudio);
		PosizioniDiProva.metti(p, campi);
		calcolo = new CalcoloVG96U(p);
	}

	/** esegue l'alert su una finestra nuova; il dettaglio messo sotto la chiave, null se nessuno */
	private String mostra(Alert alert, IndiceNE indice, String chiave) throws Exception {
		// Disposes the previous window so that each run starts with a new window and an empty
		// details table.
		if (finestra != null) {
			finestra.dispose();
		}
		Hashtable<String, String> dettagli = new Hashtable<>();
		finestra = new FrmEsito(dettagli);
		alert.imposta(p, indice, finestra, new Esito(calcolo), dettagli);
		// The error button under the key must be visible exactly when the alert wrote a detail for
		// that key.
		assertEquals(dettagli.containsKey(chiave), finestra.getErrorButtonHash().get(chiave).isVisible());
		return dettagli.get(chiave);
	}

	/**
	 * Checks each part separately, and uses the part as the failure message so the missing text is
	 * named.
	 */
	private static void contiene(String testo, String... parti) {
		for (String parte : parti) {
			assertTrue(testo.contains(parte), parte);
		}
	}

	@Test
	void ammortamentiDeiBeniStrumentali() throws Exception {
		PosizioniDiProva.metti(p, "F01802=9000", "SPESE_BENI_STRUM=1000");
		Alert alert = new AlertAmmBeniNE()::impostaAlert;

		// A = 100 * 8000 / 60000 oltre la soglia 10: D = 6000, E = 2000, maggior ricavo E * 1,5
		IndiceNE indice = new AmmBeniNE(calcolo, "Ammortamenti", 10, 1.5, 0.8);
		// The default study uses factor 1, so the extra revenue is 2000 * 1.5 = 3000.
		assertEquals(3000, indice.getMaggiorRicavo(), 1e-9);
		String dettaglio = mostra(alert, indice, "ValBeniStrum");
		contiene(dettaglio, "modello organizzativo (cluster)", nf(100 * 8000 / 60000.0) + " %", "€ " + nf(8000),
				"€ " + nf(6000), "€ " + nf(2000), "(G)=(E*F)\t</td><td>€ " + nf(3000));
		assertTrue(finestra.getJLabelValBeniStrumError1().isVisible());
		contiene(finestra.getJLabelValBeniStrumError1().getText(), "<html>", nf(3000));

		// studio evoluto nel 2013 con fattore correttivo 2010 (KNFCNO / 100000)
		studio("VG40U", "KNFCDI=95000", "KNFCNO=90000");
		indice = new AmmBeniNE(calcolo, "Ammortamenti", 10, 1.5, 0.8);
		// The factor is KNFCNO / 100000 = 90000 / 100000 = 0.9, so the result is 2000 * 1.5 * 0.9
		// = 2700.
		assertEquals(2000 * 1.5 * 0.9, indice.getMaggiorRicavo(), 1e-9);
		contiene(mostra(alert, indice, "ValBeniStrum"), "settore di attività", "(I)=(E*F*H)\t</td><td>€ " + nf(2700));

		// coefficiente PRIV delle imprese
		studio("VG57U");
		indice = new AmmBeniNE(calcolo, "Ammortamenti", 10, 1.5, 0.8);
		contiene(mostra(alert, indice, "ValBeniStrum"), "(H)=(E*F*G)</td><td>€ " + nf(2000 * 1.5 * 0.8));

		// A threshold of 20 is above A = 13.33, so the index is normal: there is no detail and the
		// error label is hidden.
		assertNull(mostra(alert, new AmmBeniNE(calcolo, "Ammortamenti", 20, 1.5, 0.8), "ValBeniStrum"));
		assertFalse(finestra.getJLabelValBeniStrumError1().isVisible());
	}

	@Test
	void costiDiDisponibilita() throws Exception {
		// senza canoni di locazione finanziaria i costi di disponibilita' sono gli ammortamenti
		PosizioniDiProva.metti(p, "F01802=9000", "SPESE_BENI_STRUM=0", "F01901=0");
		IndiceNE indice = new AmmBeniNE(calcolo, "Costi di disponibilita'", 10, 1.5, 1);
		String dettaglio = mostra(new AlertIncCosDispNE()::impostaAlert, indice, "ValBeniStrum");
		// Here A = 100 * 9000 / 60000 = 15, which is over 10. So D = 6000, E = 3000, and E * 1.5 =
		// 4500.
		contiene(dettaglio, "€ " + nf(9000), "€ " + nf(6000), "€ " + nf(3000), "(G)=(E*F)\t</td><td>€ " + nf(4500));
		assertTrue(finestra.getJLabelValBeniStrumError1().isVisible());

		indice = new AmmBeniNE(calcolo, "Costi di disponibilita'", 20, 1.5, 1);
		assertNull(mostra(new AlertIncCosDispNE()::impostaAlert, indice, "ValBeniStrum"));
	}

	@Test
	void consumoGiornalieroDiCarburanti() throws Exception {
		PosizioniDiProva.metti(p, "F01402=9000", "D00401=250");
		Alert alert = new AlertConsumiGiorNE()::impostaAlert;

		// 36 euro al giorno sotto la soglia minima 40: KNCARB = (40 - 36) * 250
		String dettaglio = mostra(alert, new ConsumiGiorNE(calcolo, "Consumo", 40, 214000), "ConsumiEnerg");
		// The alert also writes the adjustment into the position as a string: (40 - 36) * 250 =
		// 1000.
		assertEquals("1000.0", p.get("KNCARB"));
		contiene(dettaglio, "€ " + nf(36), "(E=(B-A)*D)\t\t</td><td>€ " + nf(1000), "(H=G-F)\t\t\t</td><td>€ " + nf(4000));
		assertEquals("COSTI PER CARBURANTI", finestra.getJLabelConsumiEnerg().getText());
		assertTrue(finestra.getJLabelConsumiEnergError().isVisible());

		assertNull(mostra(alert, new ConsumiGiorNE(calcolo, "Consumo", 30, 214000), "ConsumiEnerg"));
		assertEquals("€ " + nf(9000), finestra.getJLabelConsumiEnergVal().getText());
		assertFalse(finestra.getJLabelConsumiEnergError().isVisible());

		// nessun giorno lavorativo e nessun costo: l'indicatore non si applica
		p.remove("KNCARB");
		PosizioniDiProva.metti(p, "F01402=0", "D00401=0");
		assertNull(mostra(alert, new ConsumiGiorNE(calcolo, "Consumo", 40, 214000), "ConsumiEnerg"));
		assertNull(p.get("KNCARB"));
	}

	@Test
	void incidenzaDeiCarburanti() throws Exception {
		PosizioniDiProva.metti(p, "F01402=9000", "F01502=12000");
		Alert alert = new AlertIncCosCarNE()::impostaAlert;

		// 100 * 9000 / (182000 - 12000) sotto la soglia 6: costo normale (182000 - 12000) * 6 / 100
		String dettaglio = mostra(alert, new IncCosCarNE(calcolo, "Carburanti", 6, 212000), "CostiCarb");
		contiene(dettaglio, nf(100 * 9000 / 170000.0) + " %", "€ " + nf(10200), "(L=I-H)\t\t</td><td>€ " + nf(2000));
		assertTrue(finestra.getJLabelCostiCarbError().isVisible());

		// At threshold 5 the ratio 5.29 is no longer below the minimum, so the alert gives no
		// detail.
		assertNull(mostra(alert, new IncCosCarNE(calcolo, "Carburanti", 5, 212000), "CostiCarb"));
		assertEquals("\u20AC " + nf(9000), finestra.getJLabelCostiCarbVal().getText());
	}

	@Test
	void costiResidualiSuiRicavi() throws Exception {
		Alert alert = new AlertIncCosGestRicNE()::impostaAlert;

		// oneri diversi 1500 - omaggi 300 + altre componenti 800 su ricavi 182000, soglia 1
		String dettaglio = mostra(alert, new IncCosGestRicNE(calcolo, "Costi residuali", 1, 2, 1), "OneriDiversi");
		// Costs are 1500 - 300 + 800 = 2000 and the normal value is 182000 * 1 / 100 = 1820. So E
		// = 180 and G = 180 * 2 = 360.
		contiene(dettaglio, "(oneri diversi di gestione ed altre componenti negative)", "€ " + nf(2000), "€ " + nf(1820),
				"(E)=(C-D)\t</td><td>€ " + nf(180), "(G)=(E*F)\t</td><td>€ " + nf(360));
		contiene(finestra.getJLabelOneriDiversiError().getText(), nf(180));

		// WG68U: al netto delle spese non documentabili
		studio("WG68U", "D06001=100", "D06101=50");
		dettaglio = mostra(alert, new IncCosGestRicNE(calcolo, "Costi residuali", 1, 2, 1), "OneriDiversi");
		// Net costs are 2000 - 100 - 50 = 1850, so H = 1850 - 1820 = 30 and L = 30 * 2 = 60.
		contiene(dettaglio, "spese non documentabili", "(F)=(C-D-E)</td><td>€ " + nf(1850),
				"(H)=(F-G)\t</td><td>€ " + nf(30), "(L)=(H*I)\t</td><td>€ " + nf(60));

		// VG73A: al netto dei ristorni ai soci
		studio("VG73A", "Z00101=500");
		dettaglio = mostra(alert, new IncCosGestRicNE(calcolo, "Costi residuali", 0.5, 2, 1), "OneriDiversi");
		// With threshold 0.5 the normal value is 182000 * 0.5 / 100 = 910.
		contiene(dettaglio, "ristorni erogati ai soci", "€ " + nf(1500), "€ " + nf(910), "€ " + nf(1180));

		assertNull(mostra(alert, new IncCosGestRicNE(calcolo, "Costi residuali", 5, 2, 1), "OneriDiversi"));
	}

	@Test
	void costiResidualiSulValoreDellaProduzione() throws Exception {
		PosizioniDiProva.metti(p, "KNFCDI=95000", "KNFCNO=90000");
		Alert alert = new AlertIncCosGestValProdNE()::impostaAlert;

		// costi 2000 su valore della produzione 182000 + 18000 - 15000: D = 1850, E = 150;
		// maggior ricavo E * 2 * 0,9 + (210500 - KGRIST)
		IndiceNE indice = new IncCosGestValProdNE(calcolo, "Costi residuali", 1, 2, 210500);
		String dettaglio = mostra(alert, indice, "OneriDiversi");
		// The correction factor is 90000 / 100000 = 0.9, so 150 * 2 * 0.9 = 270 plus 500 gives the
		// expected total.
		contiene(dettaglio, "€ " + nf(2000), "€ " + nf(1850), "€ " + nf(150), "€ " + nf(150 * 2 * 0.9 + 500));
		assertTrue(finestra.getJLabelOneriDiversiError().isVisible());

		assertNull(mostra(alert, new IncCosGestValProdNE(calcolo, "Costi residuali", 2, 2, 210500), "OneriDiversi"));
	}

	@Test
	void canoniDiLocazioneFinanziaria() throws Exception {
		// calcolaSogliaMassima gives A = 100 * 2400 / 8000 = 30. This is over 25, so D = 25 * 8000
		// / 100 = 2000, E = 400, and the extra revenue is 400 * 1.2 = 480.
		p.put("F02903", "8000");
		Alert alert = new AlertIncCosLocFNE()::impostaAlert;

		// canoni 2400 su beni per 8000 oltre la soglia 25: D = 2000, E = 400, maggior ricavo E * 1,2
		String dettaglio = mostra(alert, new IncCosLocFNE(calcolo, "Leasing", 25, 1.2, 1), "ValBeniStrumFin");
		contiene(dettaglio, nf(30) + " %", "€ " + nf(2400), "€ " + nf(2000), "€ " + nf(400), "€ " + nf(480));
		assertTrue(finestra.getJLabelValBeniStrumError2().isVisible());

		// With threshold 35, A = 30 does not exceed it, so the index is coerente and no detail is
		// written.
		assertNull(mostra(alert, new IncCosLocFNE(calcolo, "Leasing", 35, 1.2, 1), "ValBeniStrumFin"));
	}

	@Test
	void canoniDiLocazioneNonFinanziariaNulliEDettaglioNelDialogo() throws Exception {
		PosizioniDiProva.metti(p, "F01902=1200", "F02902=5000");
		Alert alert = new AlertIncCosLocNFNE()::impostaAlert;
		// Non-zero lease payments (1200) make the index coerente, so there is no detail.
		assertNull(mostra(alert, new IncCosLocNFNE(calcolo, "Locazione", 210000, 213000), "ValBeniStrumNFin"));

		// Zero payments make the index not coerente, with extra revenue 213000 - 210000 = 3000.
		p.put("F01902", "0");
		String dettaglio = mostra(alert, new IncCosLocNFNE(calcolo, "Locazione", 210000, 213000), "ValBeniStrumNFin");
		contiene(dettaglio, "€ " + nf(5000), "€ " + nf(210000), "€ " + nf(213000), "(F)=(E-D)\t</td><td>€ " + nf(3000));
		assertTrue(finestra.getJLabelValBeniStrumError3().isVisible());

		// il pulsante mostra il dettaglio in un dialogo
		assertEquals(ApplicationContext.getProprieta(ApplicationContext.NOME_PROPRIETA_TITOLO_FINESTRA), finestra.getTitle());
		// Clicks on the event dispatch thread and returns at once, leaving the test thread free to
		// poll for the dialog.
		SwingUtilities.invokeLater(finestra.getErrorButtonHash().get("ValBeniStrumNFin")::doClick);
		JDialog dialogo = null;
		// Polls every 50 ms, at most 100 times (about five seconds), until a visible JDialog
		// appears.
		for (int i = 0; i < 100 && dialogo == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialogo = (JDialog) w;
				}
			}
		}
		assertNotNull(dialogo);
		// Reads the text before disposing, and asserts only after dispose, so a failed search does
		// not leave the dialog open.
		boolean trovato = mostraTesto(dialogo, dettaglio);
		SwingUtilities.invokeAndWait(dialogo::dispose);
		assertTrue(trovato);
	}

	/**
	 * Searches nested containers recursively for a JLabel whose text equals the detail exactly.
	 */
	private static boolean mostraTesto(Container contenitore, String testo) {
		for (Component c : contenitore.getComponents()) {
			if ((c instanceof JLabel && testo.equals(((JLabel) c).getText()))
					|| (c instanceof Container && mostraTesto((Container) c, testo))) {
				return true;
			}
		}
		return false;
	}

}
