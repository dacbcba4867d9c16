/*
 * Checks that ManagerFiltri.creaIstanzaFiltro rejects a class name that cannot be loaded, with the
 * ClassNotFoundException kept as cause, and also rejects a loadable class.
 */
package zallavo.IDTE.studi2015.filtri;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;

class ManagerFiltriTest {

	@Test
	void creaIstanzaFiltroRifiutaClassiNonValide() {
		ManagerFiltri manager = new ManagerFiltri();

		CaricamentoFiltriException e = assertThrows(CaricamentoFiltriException.class,
				() -> manager.creaIstanzaFiltro("zallavo.IDTE.studi2015.filtri.FiltroInesistente"));
		assertInstanceOf(ClassNotFoundException.class, e.getCause());

		// java.lang.Object loads without error, so this rejection comes from the class itself
		// rather than from loading it.
		assertThrows(IllegalArgumentException.class, () -> manager.creaIstanzaFiltro("java.lang.Object"));
	}

}
