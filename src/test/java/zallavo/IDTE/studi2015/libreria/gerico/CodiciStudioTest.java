package zallavo.IDTE.studi2015.libreria.gerico;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.libreria.gerico.CodiciStudio.CodiciStudioService;
import zallavo.IDTE.studi2015.motore.crisi.common.EsclusioneStudiModelloPrestazioni;

class CodiciStudioTest {

	@Test
	void regoleSuCodiceStudioETipoReddito() {
		// le liste di CodiciStudio si confrontano senza badare a maiuscole/minuscole
		assertTrue(CodiciStudioService.hasDoppioQuadroContabile("VG73B"));
		assertFalse(CodiciStudioService.hasDoppioQuadroContabile("VG96U"));
		assertTrue(CodiciStudioService.isLavoroAutonomo("WK01U"));
		// Lower-case codes are accepted here.
		assertTrue(CodiciStudioService.isStudioEvolutoAnno("vg40u", 2013));
		// Evolution holds for one year only.
		assertFalse(CodiciStudioService.isStudioEvolutoAnno("VG40U", 2014));
		// A code not in the list is false for any year.
		assertFalse(CodiciStudioService.isStudioEvolutoAnno("VG96U", 2016));
		assertTrue(CodiciStudioService.isStudioXmlV1("WG61F"));
		assertTrue(CodiciStudioService.isStudioFattoreCorrettivo2010("VK23U"));

		// l'esclusione dal modello prestazioni vale solo per il tipo reddito indicato e per il codice esatto
		EsclusioneStudiModelloPrestazioni esclusione = new EsclusioneStudiModelloPrestazioni();
		assertTrue(esclusione.isStudioEscluso("WK01U", 2));
		assertFalse(esclusione.isStudioEscluso("WK01U", 1));
		assertFalse(esclusione.isStudioEscluso("wk01u", 2));
		assertFalse(esclusione.isStudioEscluso("VG96U", 2));
	}

}
