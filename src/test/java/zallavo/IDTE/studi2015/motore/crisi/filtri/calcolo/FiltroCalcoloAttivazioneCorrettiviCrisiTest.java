/*
 * Runs the anti-crisis corrective activation filter end to end on the VG96U sample position and
 * checks what it writes back into the table. The filter is found among the crisis calculation
 * filters and registered in ApplicationContext after earlier filters are cleared. It is then run
 * through ManagerFiltri. Expected values are recomputed on a fresh copy of the same position.
 */
package zallavo.IDTE.studi2015.motore.crisi.filtri.calcolo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.PosizioniDiProva;
import zallavo.IDTE.studi2015.filtri.ManagerFiltri;
import zallavo.IDTE.studi2015.filtri.ManagerFiltri.FiltroInfo;
import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.CalcoloVG96U;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi2;
import zallavo.IDTE.studi2015.motore.crisi.common.CalcoliUtiliCrisi;
import zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva.EfficienzaProduttiva;

class FiltroCalcoloAttivazioneCorrettiviCrisiTest {

	@Test
	void ilFiltroRegistratoScriveICorrettiviNellaPosizione() throws Exception {
		TipologieFiltri tipologia = TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI;
		ManagerFiltri manager = new ManagerFiltri();
		// get() throws if no crisis calculation filter has this type.
		FiltroInfo info = manager.caricaFiltriCrisiCalcolo().stream().filter(f -> f.getTipologia() == tipologia)
				.findFirst().get();
		// Clearing first stops filters registered elsewhere from also acting on this position.
		ApplicationContext.clearFiltri();
		ApplicationContext.addFiltro(tipologia, manager.creaIstanzaFiltro(info.getClassName()));

		Hashtable<String, String> p = PosizioniDiProva.vg96u();
		Calcolo calcolo = new CalcoloVG96U(p);
		manager.filtra(tipologia, calcolo, Boolean.TRUE);

		Hashtable<String, String> attesa = PosizioniDiProva.vg96u();
		double kacor2 = new CorrettivoCrisi2(new CalcoloVG96U(attesa), attesa).getCorrettivoCrisi2();
		// The expected value is 210000 times the mean of 0.021 and 0.014, which is 3675.
		double kacor3 = 210000 * (0.5 * 0.021 + 0.5 * 0.014);
		assertEquals(kacor2, CalcoliUtili.getDoubleValue("KACOR2", p), 1e-9);
		assertEquals(kacor3, CalcoliUtili.getDoubleValue("KACOR3", p), 1e-6);
		assertEquals(0, CalcoliUtili.getDoubleValue("KACOR4", p));

		// la variazione di efficienza tiene conto di KACOR2 e KACOR3
		PosizioniDiProva.metti(attesa, "KACOR2=" + kacor2, "KACOR3=" + p.get("KACOR3"));
		// KACOR3 is copied as the filter wrote it, so the recomputation sees the same text.
		double varEff = new EfficienzaProduttiva().calcolaVAR_EFF(1, new CalcoloVG96U(attesa));
		assertEquals(varEff, CalcoliUtili.getDoubleValue("CODE_VAR_EFF", p));
		// The variation must fall from -30 inclusive up to -15 exclusive.
		assertTrue(varEff < -15 && varEff >= -30);
		assertEquals(210000 * 0.040, CalcoliUtili.getDoubleValue("KACOR5", p), 1e-6);

		// KACOR4 is zero and KACOR5 is outside the sum, so the total is KACOR2 plus KACOR3.
		assertEquals(kacor2 + kacor3, CalcoliUtiliCrisi.getTotaleCorrettiviAnticrisi(p), 1e-6);
	}

}
