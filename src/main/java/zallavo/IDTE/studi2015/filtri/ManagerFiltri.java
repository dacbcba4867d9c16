/*
 * Creates filter objects by reflection from class names and runs the filters registered under a
 * typology. The nested FiltroInfo pairs a TipologieFiltri value with a fully qualified class name,
 * the form creaIstanzaFiltro passes to Class.forName. Each carica method returns a fresh list of
 * such pairs for one context: crisis calculation, interactive crisis, telematic, normality list or
 * interactive. filtra creates nothing itself; it reads an already built filter list for a typology
 * from ApplicationContext and calls each filter in turn with the same arguments.
 */
package zallavo.IDTE.studi2015.filtri;

import zallavo.IDTE.studi2015.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2015.libreria.gerico.filtri.TipologieFiltri;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ManagerFiltri{

	/**
	 * Both fields are set only in the constructor and read only through getters, so an instance
	 * does not change after creation; null values are stored as given.
	 */
	public static class FiltroInfo{

		private TipologieFiltri tipologiaFiltro;

		private String className;

		public FiltroInfo(TipologieFiltri parTipologiaFiltro, String parClassName){
			this.tipologiaFiltro = parTipologiaFiltro;
			this.className = parClassName;
		}

		/** @return the tipologiaFiltro */	
		public TipologieFiltri getTipologia() {
			return tipologiaFiltro;
		}

		/** @return the className */
		public String getClassName() {
			return className;
		}		

	}

	/**
	 * The name must be fully qualified, e.g.
	 * "zallavo.IDTE.studi2015.telematico.filtri.FiltroEliminaWCV", and the class must be visible
	 * to this class's loader and have a public no-argument constructor.
	 */
	public Filtro creaIstanzaFiltro(String className) throws CaricamentoFiltriException {

		Class<?> classForName = null;
		try {
			// The checked ClassNotFoundException is wrapped, so callers handle a single checked
			// type for every loading failure.
			classForName = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new CaricamentoFiltriException(e);
		}
		Object newInstance = null;

		Constructor<?> constructor = null;
		try {
			// getConstructor() sees only public constructors, so a class whose constructors are
			// private or all take parameters fails here with a wrapped NoSuchMethodException.
			constructor = classForName.getConstructor();
		} catch (SecurityException e) {
			throw new CaricamentoFiltriException(e);
		} catch (NoSuchMethodException e) {
			throw new CaricamentoFiltriException(e);
		}
		try {
			// An exception thrown inside the filter's own constructor arrives as
			// InvocationTargetException; an abstract class gives InstantiationException. Both are
			// wrapped like the others.
			newInstance = constructor.newInstance();
		} catch (IllegalArgumentException e) {
			throw new CaricamentoFiltriException(e);
		} catch (InstantiationException e) {
			throw new CaricamentoFiltriException(e);
		} catch (IllegalAccessException e) {
			throw new CaricamentoFiltriException(e);
		} catch (InvocationTargetException e) {
			throw new CaricamentoFiltriException(e);
		}


		// This check runs after the constructor, so any side effects of constructing a non-Filtro
		// class have already happened. This case throws the unchecked IllegalArgumentException,
		// not CaricamentoFiltriException.
		if(!(newInstance instanceof Filtro)){
			throw new IllegalArgumentException("La classe indicata non e' di tipo Filtro: " + className);
		}


		return (Filtro)newInstance;
	}	


	/**
	 * The same params array goes to every filter, so a filter that mutates a shared argument
	 * changes what later filters in the list receive.
	 */
	public void filtra(TipologieFiltri tipologiaFiltro, Object... params) throws Exception{				
		List<Filtro> listaFiltri = ApplicationContext.getListaFiltri(tipologiaFiltro);		
		// A typology with no registered list does nothing and is not an error.
		if(listaFiltri != null){						
			// Filters run in list order, and the first exception propagates out of filtra, so the
			// remaining filters are skipped.
			for(Filtro filtro : listaFiltri){
				filtro.filtra(params);
			}
		}				
	}	


	/**
	 * This list has six entries, each with a distinct typology and a class under the
	 * motore.crisi.filtri packages. A new ArrayList is built on each call, so callers may add or
	 * remove entries without affecting later calls.
	 */
	public List<FiltroInfo> caricaFiltriCrisiCalcolo(){

		List<FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();
		FiltroInfo filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI, "zallavo.IDTE.studi2015.motore.crisi.filtri.calcolo.FiltroCalcoloAttivazioneCorrettiviCrisi");
		listaFiltriInfo.add(filtroInfo);
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_IMPOSTA_RICAVI_ANTICRISI_RICALCOLO, "zallavo.IDTE.studi2015.motore.crisi.filtri.calcolo.FiltroCalcoloImpostaRicaviAntiCrisiRicalcolo");
		listaFiltriInfo.add(filtroInfo);		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_REIMPOSTA_RICAVI_DICHIARATI_IN_RICALCOLO, "zallavo.IDTE.studi2015.motore.crisi.filtri.calcolo.FiltroCalcoloReimpostaRicaviDichiaratiInRicalcolo");
		listaFiltriInfo.add(filtroInfo);
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CRISI_AGGIUNGI_COPPIE_CODICI_RICAVO_DICHIARATO_RICALCOLATO, "zallavo.IDTE.studi2015.motore.crisi.filtri.codicicampo.FiltroCrisiAggiungiCoppieCodiciRicavoDichiaratoRicalcolato");
		listaFiltriInfo.add(filtroInfo);
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI, "zallavo.IDTE.studi2015.motore.crisi.filtri.codicicampo.FiltroCrisiPerCodiciCampoRicavi");
		listaFiltriInfo.add(filtroInfo);  
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA, "zallavo.IDTE.studi2015.motore.crisi.filtri.indicine.FiltroDuScorteNEAggiungiCrisiValorizzaProprieta");
		listaFiltriInfo.add(filtroInfo);
		
		return listaFiltriInfo;
	}


	/**
	 * This list has nine entries, all with classes under IDPC crisis packages: four for the visual
	 * outcome or territorial handling and five for printing. The list is newly built on each call.
	 */
	public List<FiltroInfo> caricaFiltriCrisiInterattivo(){

		List<FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();

		FiltroInfo filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE, "zallavo.IDPC.studi2015.crisi.filtri.esitovisuale.FiltroEsitoCtrlAggiungiCrisi");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_CRISI_RICALCOLO, "zallavo.IDPC.studi2015.crisi.filtri.esitovisuale.FiltroEsitoCtrlAggiungiCrisiRicalcolo");
		listaFiltriInfo.add(filtroInfo);   

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_CRISI_PANNELLO_ATTESTAZIONE_NON_ADEGUAMENTO, "zallavo.IDPC.studi2015.crisi.filtri.esitovisuale.FiltroEsitoCtrlAggiungiCrisiPannelloAttestazioneNonAdeguamento");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_IS_TERR_CORR3, "zallavo.IDPC.studi2015.crisi.filtri.esitovisuale.FiltroIsTerrCorr3Crisi");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_APPLICAZIONE_CRISI, "zallavo.IDPC.studi2015.crisi.filtri.stampa.FiltroCrisiPerStampaApplicazioneCrisi");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_RISULTATI_CRISI, "zallavo.IDPC.studi2015.crisi.filtri.stampa.FiltroCrisiPerStampaRisultatiCrisi");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_TERRITORIALITA_CRISI, "zallavo.IDPC.studi2015.crisi.filtri.stampa.FiltroCrisiPerStampaTerritorialitaCrisi");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_CONGRUO_PER_EFFETTO_CRISI, "zallavo.IDPC.studi2015.crisi.filtri.stampa.FiltroCrisiPerStampaCongruoEffettoCrisi");
		listaFiltriInfo.add(filtroInfo);
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_DESCRIZIONE_DU_SCORTE_PER_EFFETTO_CRISI, "zallavo.IDPC.studi2015.crisi.filtri.stampa.FiltroCrisiPerStampaDescrizioneDuScorteNE");
		listaFiltriInfo.add(filtroInfo);

		return listaFiltriInfo;
	}

	/**
	 * This list has a single entry, whose typology names the WCV controls it removes.
	 */
	public List<FiltroInfo> caricaFiltriTelematico(){


		List<FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();

		FiltroInfo filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CONTROLLI_ELIMINA_WCV_UG40U_UG69U_UK23U, "zallavo.IDTE.studi2015.telematico.filtri.FiltroEliminaWCV");
		listaFiltriInfo.add(filtroInfo);

		return listaFiltriInfo;
	}


	/**
	 * This list has a single entry, whose class lives under an IDSV package.
	 */
	public List<FiltroInfo> caricaFiltriModificaElencoNormalitaEliminaVbsNE(){

		List<FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();

		FiltroInfo filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_ELENCO_INE_ELIMINA_VBS_NE, "zallavo.IDSV.studi2015.test5000.filtri.FiltroModificaElencoIndicatoriNormalitaEliminaVbsNE");
		listaFiltriInfo.add(filtroInfo);
		
		return listaFiltriInfo;
	}

	
	/**
	 * This list has five entries. After the one that clears the crisis fields, four share the
	 * RIMANENZE_FINALI_DURATA_DELLE_SCORTE typology prefix and differ only in the final part:
	 * coherence, normality, recalculation panel and recalculation refresh.
	 */
	public List<FiltroInfo> caricaFiltriInterattivo(){

		List<FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();


		FiltroInfo filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_AZZERA_CAMPI_CRISI, "zallavo.IDPC.studi2015.filtri.campicrisi.FiltroAzzeraCampiCrisi");
		listaFiltriInfo.add(filtroInfo);
		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_COERENZA, "zallavo.IDPC.studi2015.filtri.esitovisuale.FiltroEsitoCtrlCorreggiPannelloCoerenza");
		listaFiltriInfo.add(filtroInfo);

		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_NORMALITA, "zallavo.IDPC.studi2015.filtri.esitovisuale.FiltroEsitoCtrlCorreggiPannelloNormalita");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_PANNELLO_RICALCOLO, "zallavo.IDPC.studi2015.filtri.esitovisuale.FiltroEsitoCtrlCorreggiPannelloRicalcolo");
		listaFiltriInfo.add(filtroInfo);

		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_REFRESH_RICALCOLO, "zallavo.IDPC.studi2015.filtri.esitovisuale.FiltroEsitoCtrlCorreggiRefreshRicalcolo");
		listaFiltriInfo.add(filtroInfo);

		
		
		
		return listaFiltriInfo;

	}




}
