package zallavo.IDTE.studi2015.motore.crisi;

import zallavo.IDTE.studi2015.libreria.io.SystemPath;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.common.CalcoliUtili;
import zallavo.IDTE.studi2015.motore.crisi.common.EsclusioneStudiModelloPrestazioni;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;

import java.util.Hashtable;
import java.util.Map;

/**
 * Correttivo anticrisi congiunturale territoriale (comune, provincia o regione
 * del contribuente; per WG61X si usano le percentuali regionali dichiarate)
 * 
 * 
 */
public class CorrettivoCrisi3 extends CorrettivoCrisi {
	
	/**
	 * Costruttore generico
	 * 
	 * @param calcolo
	 * @param hashCampi
	 * @throws Exception
	 */
	public CorrettivoCrisi3(Calcolo calcolo, Hashtable hashCampi) throws Exception {

		super(calcolo, hashCampi, "CORR3");

	} // fine Costruttore

	public double getCorrettivoCrisi3() throws Exception {
		
		// determinazione dei cluster dell'incidenza della provincia o regione
		// di residenza
		double[] ponderazioneTerritoriale = null;

		String codStudio = mCalcolo.getCodiceStudio();
		// The territoriality is resolved before the applicability check. A bad file entry or an
		// unknown symbolic name therefore throws even when the correttivo would not apply.
		String nomefile = LettoreCorrettivi.getNomeFile(codStudio, GericoCrisiConstants.SUFFISSO_CORR_3_TERR_COMUNE, false, mTipoReddito);

		// carica la configurazione del territorio corrente dal file indicato
		LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
		Map<String, String> mappaTerrComune = lettoreCorrettivi.loadTerritorialitaComune(nomefile);

		// legge dalla mappa la territorialita' nel formato simbolico
		String nomeSimbolicoTerritorialita = mappaTerrComune.get(KEY_TERRITORIALITA);
		// The result is 0 for comune, 1 for provincia and 3 for regione; any other name throws.
		int tipoTerritorialita = determinaTipoTerritorialita(nomeSimbolicoTerritorialita);

		// reperisce il codice del campo del comune
		String codiceCampoComune = mappaTerrComune.get(KEY_CAMPO_COMUNE);

		// se il file ha specificato un campo del comune
		if (!codiceCampoComune.equals("")) {

			// Any non-blank value enables the registry municipality in the cluster lookup.
			String presenzaComuneAnagrafico = mappaTerrComune.get(KEY_PRESENZA_COMUNE_ANAGRAFICO);
			boolean anagrafica = false;
			
			if (presenzaComuneAnagrafico != null && presenzaComuneAnagrafico.trim().length() > 0) {
				anagrafica = true;
			}
		
			// Only type 1 is passed as provincia; comune and regione both pass false.
			boolean provincia = (tipoTerritorialita == 1);

			// contiene i campi dei comuni che devono essere compilati
			String[] campiPerCompilata = { codiceCampoComune };

			// restituisce gli importi non normalizzati
			ponderazioneTerritoriale = mCalcolo.getClustersTerritoriali(nomeSimbolicoTerritorialita, codiceCampoComune,
					campiPerCompilata, anagrafica, provincia);

			// numero di unita' locali compilate (almeno 1)
			double nUnitaCompilate = mCalcolo.getUnitaLocaliCompilate(campiPerCompilata);
			// Zero compiled units is treated as one, so the raw amounts are kept as they are
			// instead of being divided by zero.
			if (nUnitaCompilate == 0) {
				nUnitaCompilate = 1;
			}

			double clusterTerr = 0.00;
			for (int i = 0; i < ponderazioneTerritoriale.length; i++) {

				if (nUnitaCompilate == 0) {
					clusterTerr = 0.00;
				} else {

					// This averages the amounts over the compiled units. Two units with raw values
					// 1 and 1 in clusters 1 and 2 give 0.5 and 0.5.
					clusterTerr = ponderazioneTerritoriale[i] / nUnitaCompilate;
				}

				// aggiorna la ponderazione territoriale
				ponderazioneTerritoriale[i] = clusterTerr;

			}

		} else { // cerca nel dichiarato il valore della provincia
			
			// solo per probabilita di appartenenza ai cluster della regione(provincia autonoma)
			if (tipoTerritorialita == 3) {
				
				// This yields five regional probabilities, so coefficients with keys beyond 5 are
				// never used.
				ponderazioneTerritoriale = getClustersTerrGenRegWG61X();
			
			} else {
				
				String codiceCatastale = mCalcolo.getStringValue("CodiceCatastale");
								
				// There are seven slots, one per cluster. A cluster that is found gets weight 1
				// and all the others stay 0.
				ponderazioneTerritoriale = new double[] { 0.00, 0.00, 0.00, 0.00, 0.00, 0.00, 0.00 };
				
				int clusterAnagrafico = mCalcolo.getClusterTerritoriale(nomeSimbolicoTerritorialita, codiceCatastale, tipoTerritorialita);

				// A value of -1 means no cluster was found: all weights stay 0 and Coeff_ter ends
				// at 0.
				if (clusterAnagrafico != -1) {
					
					// Clusters are 1-based. The max keeps a cluster value of 0 on index 0 instead
					// of a negative index.
					ponderazioneTerritoriale[Math.max((clusterAnagrafico - 1), 0)] = 1.00;
				}
				
			}

		}// fine gestione comuni compilati
		
		double RIC_TEO = CalcoliUtili.getDoubleValue("KGRIST", mHashCampi);
		double Coeff_ter = 0.0;
		double ABB_CORR3 = 0.0;

		if (isCrisiApplicabile()) {

			Coeff_ter = getCoeffPondClusterTerritoriali(ponderazioneTerritoriale, GericoCrisiConstants.SUFFISSO_CORR_3_TERRITORIALI);

			ABB_CORR3 = -(RIC_TEO * Coeff_ter);

		}
		
		trace(concatena("RIC_TEO: ", String.valueOf(RIC_TEO)));
		trace(concatena("Coeff_ter: ", String.valueOf(Coeff_ter)));
		trace(concatena("ABB_CORR3 (se negativo allora 0): ", String.valueOf(ABB_CORR3)));

		// The sign rule is the same as for correttivo 2. RIC_TEO 150000 with Coeff_ter -0.04 gives
		// 6000; a non-negative coefficient gives 0.
		return Math.max(ABB_CORR3, 0.0);
	}// fine getCorrettivoCrisi3

	/**
	 * Verifica che l'anticrisi 3 sia applicabile oppure no
	 * 
	 * @return
	 * @throws Exception
	 */
	public boolean isCrisiApplicabile() throws Exception {

		String codiceStudio = mHashCampi.get("CodiceStudio").toString();

		// Correttivo anticrisi congiunturale (escluse le categorie contemplate
		// nel modello prestazioni)
		EsclusioneStudiModelloPrestazioni esclusioneStudi = new EsclusioneStudiModelloPrestazioni();
		// Exclusion depends on both the study code and the income type.
		if (esclusioneStudi.isStudioEscluso(codiceStudio, this.mTipoReddito)) {

			trace("Correttivo 3 non applicabile (non previsto per il codice studio)");
			return false;
		}

		// verifica se il correttivo viene calcolato o meno
		// condizione
		// ricavi dichiarati minori di KNRIST
		boolean applicabile = isRicDichMinoreRicStim();

		trace(applicabile ? "Correttivo 3 applicabile (compensiDichiarati < knrist)"
				: "Correttivo 3 non applicabile (compensiDichiarati > knrist)");

		return applicabile;
	}

	/**
	 * Determina il tipo di territorialita' in formato numerico
	 * 
	 * @param nomeSimbolico
	 * @return
	 * @throws Exception
	 */
	private int determinaTipoTerritorialita(String nomeSimbolico) throws Exception {

		// la territorialita' nel file ricevuto
		// puo' indicare il comune la provincia le regioni
		if (SystemPath.FILE_COMTR.equals(nomeSimbolico) || SystemPath.FILE_GENTR.equals(nomeSimbolico)) {

			return 0;
		}

		if (SystemPath.FILE_SM21TER.equals(nomeSimbolico) || SystemPath.FILE_SGPROVTR.equals(nomeSimbolico)) {

			return 1;
		}

		if (SystemPath.FILE_SG50TREG.equals(nomeSimbolico)) {

			return 3;
		}

		throw new Exception("Impossibile determinare il tipo della territorialita' per il nome simbolico "
				+ nomeSimbolico);
	}

	/**
	 * Restituisce la descrizione del correttivo
	 * 
	 * @param codiceStudio
	 * @return
	 */
	public static String getDescrizione(String codiceStudio) {

		return "Correttivo congiunturale territoriale";
	}// fine getDescrizione

	/**
	 * Restituisce le probabilita di appartenenza ai cinque cluster regionali
	 * per gli studi WG61X
	 *
	 * @return
	 */
	public double[] getClustersTerrGenRegWG61X() throws Exception {

		// Holds the declared percentages as fractions, in cluster order 1 to 5.
		double TERPOND[] = new double[5];
		String codiceStudio = mHashCampi.get("CodiceStudio").toString();

		ClusterRegionaliWG61ABCDEGH clusterRegionali = null;  

		// The match is case-insensitive. Every other study code uses the A/B/C/D/E/G/H field set.
		if (codiceStudio.equalsIgnoreCase("WG61F")) {
			clusterRegionali = new ClusterRegionaliWG61F(mHashCampi);
		} else {
			clusterRegionali = new ClusterRegionaliWG61ABCDEGH(mHashCampi);
		}

		TERPOND[0] = clusterRegionali.getProbClusterUno();
		TERPOND[1] = clusterRegionali.getProbClusterDue();
		TERPOND[2] = clusterRegionali.getProbClusterTre();
		TERPOND[3] = clusterRegionali.getProbClusterQuattro();
		TERPOND[4] = clusterRegionali.getProbClusterCinque();

		return TERPOND;

	}

	/**
	 * Rappresenta i valori ricevuti nella form del questionario
	 * necessari al calcolo della probabilita di appartenenza ai cluster
	 * relativi alle regioni.
	 * 
	 */
	class ClusterRegionaliWG61ABCDEGH {

		Hashtable hc = null;

		ClusterRegionaliWG61ABCDEGH(Hashtable hashCampi) {

			this.hc = hashCampi;
		}

		/**
		 * Determina la probabilita di appartenenza al cluster 1
		 * 
		 * @throws Exception
		 */
		public double getProbClusterUno() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z01601", hc) + CalcoliUtili.getDoubleValue("Z01201", hc);

			// The fields hold percentages, so values of 30 and 20 give 0.5. The five results are
			// not checked to sum to 1.
			return (prob / 100.00);
		}

		// fine getProbClusterUno

		/**
		 * Determina la probabilita di appartenenza al cluster 2
		 * 
		 * @throws Exception
		 */
		public double getProbClusterDue() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z02401", hc) + CalcoliUtili.getDoubleValue("Z02301", hc)
					+ CalcoliUtili.getDoubleValue("Z02501", hc) + CalcoliUtili.getDoubleValue("Z02601", hc)
					+ CalcoliUtili.getDoubleValue("Z03001", hc) + CalcoliUtili.getDoubleValue("Z02901", hc);

			return (prob / 100.00);
		}

		// fine getProbClusterDue

		/**
		 * Determina la probabilita di appartenenza al cluster 3
		 * 
		 * @throws Exception
		 */
		public double getProbClusterTre() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z01801", hc) + CalcoliUtili.getDoubleValue("Z02201", hc)
					+ CalcoliUtili.getDoubleValue("Z01701", hc) + CalcoliUtili.getDoubleValue("Z01301", hc)
					+ CalcoliUtili.getDoubleValue("Z02101", hc) + CalcoliUtili.getDoubleValue("Z01101", hc)
					+ CalcoliUtili.getDoubleValue("Z01901", hc) + CalcoliUtili.getDoubleValue("Z01401", hc)
					+ CalcoliUtili.getDoubleValue("Z02001", hc) + CalcoliUtili.getDoubleValue("Z01501", hc);

			return (prob / 100.00);
		}

		// fine getProbClusterTre

		/**
		 * Determina la probabilita di appartenenza al cluster 4 (sempre 0)
		 * 
		 * @throws Exception
		 */
		public double getProbClusterQuattro() throws Exception {

			// No field feeds cluster 4, so its coefficient never contributes.
			return 0.00;
		}

		// fine getProbClusterQuattro

		/**
		 * Determina la probabilita di appartenenza al cluster 5
		 * 
		 * @throws Exception
		 */
		public double getProbClusterCinque() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z02701", hc) + CalcoliUtili.getDoubleValue("Z02801", hc);

			return (prob / 100.00);
		}

		// fine getProbClusterCinque
	}

	/**
	 * Rappresenta i valori ricevuti nella form del questionario
	 * necessari al calcolo della probabilita di appartenenza ai cluster
	 * relativi alle regioni per lo studio WG61F.
	 * 
	 */
	class ClusterRegionaliWG61F extends ClusterRegionaliWG61ABCDEGH {

		/**
		 * Inherits cluster 4 from the parent, so it stays 0; the other four clusters read a
		 * different field set.
		 */
		ClusterRegionaliWG61F(Hashtable hashCampi) {
			super(hashCampi);
		}

		/**
		 * Determina la probabilita di appartenenza al cluster 1
		 * 
		 * @throws Exception
		 */
		@Override
		public double getProbClusterUno() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z00601", hc) + CalcoliUtili.getDoubleValue("Z00201", hc);
			return (prob / 100.00);
		}

		// fine getProbClusterUno

		/**
		 * Determina la probabilita di appartenenza al cluster 2
		 * 
		 * @throws Exception
		 */
		@Override
		public double getProbClusterDue() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z01401", hc) + CalcoliUtili.getDoubleValue("Z01301", hc)
					+ CalcoliUtili.getDoubleValue("Z01501", hc) + CalcoliUtili.getDoubleValue("Z01601", hc)
					+ CalcoliUtili.getDoubleValue("Z02001", hc) + CalcoliUtili.getDoubleValue("Z01901", hc);

			return (prob / 100.00);
		}

		// fine getProbClusterDue

		/**
		 * Determina la probabilita di appartenenza al cluster 3
		 * 
		 * @throws Exception
		 */
		@Override
		public double getProbClusterTre() throws Exception {
			
			double prob = CalcoliUtili.getDoubleValue("Z00801", hc) + CalcoliUtili.getDoubleValue("Z01201", hc)
					+ CalcoliUtili.getDoubleValue("Z00701", hc) + CalcoliUtili.getDoubleValue("Z00301", hc)
					+ CalcoliUtili.getDoubleValue("Z01101", hc) + CalcoliUtili.getDoubleValue("Z00101", hc)
					+ CalcoliUtili.getDoubleValue("Z00901", hc) + CalcoliUtili.getDoubleValue("Z00401", hc)
					+ CalcoliUtili.getDoubleValue("Z01001", hc) + CalcoliUtili.getDoubleValue("Z00501", hc);
			
			return (prob / 100.00);
		}

		// fine getProbClusterTre

		/**
		 * Determina la probabilita di appartenenza al cluster 5
		 * 
		 * @throws Exception
		 */
		@Override
		public double getProbClusterCinque() throws Exception {

			double prob = CalcoliUtili.getDoubleValue("Z01701", hc) + CalcoliUtili.getDoubleValue("Z01801", hc);

			return (prob / 100.00);
		}

		// fine getProbClusterCinque
	}

}// fine classe CorrettivoCrisi3
