/*
 * Measures how productive efficiency changed for a study code. For the current year and each of
 * three prior years it divides the revenues or compensation actually achieved by a reference
 * level, capped at 100. The reference level comes from a log-linear formula in the value of
 * capital goods and the number of workers. The best prior-year score is then subtracted from the
 * current one. Income type 1 follows the business-revenue path, type 2 the
 * professional-compensation path, and any other value throws. The constructor fills the
 * wage-subsidy study list once, and the last result is kept for getVar_EFF.
 */
package zallavo.IDTE.studi2015.motore.crisi.efficienzaproduttiva;

import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.NumeroAddetti;
import zallavo.IDTE.studi2015.libreria.gerico.numeroaddetti.quadropersonale.MattoneUtil;
import zallavo.IDTE.studi2015.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2015.motore.calcolo.interfacce.IStudioConOreSettimane;
import zallavo.IDTE.studi2015.motore.calcolo.numeroaddetti.NumeroAddetti2;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.CalcoliQuadroF;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.IRicaviService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabili.RICAVIService;
import zallavo.IDTE.studi2015.motore.common.calcolo.elementicontabiliprof.CalcoliQuadroG;
import zallavo.IDTE.studi2015.motore.crisi.CorrettivoCrisi;
import zallavo.IDTE.studi2015.motore.crisi.common.Annualita;
import zallavo.IDTE.studi2015.motore.crisi.common.GericoCrisiConstants;
import zallavo.IDTE.studi2015.motore.crisi.io.LettoreCorrettivi;
import zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale.MattoneCrisiUtil;
import zallavo.IDTE.studi2015.motore.crisi.numeroaddetti.quadropersonale.NumeroAddettiVK28U;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EfficienzaProduttiva {

    public static final String RIC_CONG_1AP_EURO = "RIC_CONG_1AP_EURO";
    private static final String RIC_CONG_2AP_EURO = "RIC_CONG_2AP_EURO";
    private static final String RIC_CONG_3AP_EURO = "RIC_CONG_3AP_EURO";

    /**
     * Each *_AP_EURO and *_AP_PROF_EURO array holds one field name per prior year and is read with
     * Annualita.indice, so its three entries must stay in the order that indice uses for the
     * first, second and third prior year.
     */
    private static final String[] RIC_CONG_AP_EURO = {RIC_CONG_1AP_EURO, RIC_CONG_2AP_EURO, RIC_CONG_3AP_EURO};

    private static final String EI_FINIT_1AP_EURO     = "EI_FINIT_1AP_EURO";
    private static final String EI_FINIT_2AP_EURO     = "EI_FINIT_2AP_EURO";
    private static final String EI_FINIT_3AP_EURO     = "EI_FINIT_3AP_EURO";

    private static final String[] EI_FINIT_AP_EURO = {EI_FINIT_1AP_EURO, EI_FINIT_2AP_EURO, EI_FINIT_3AP_EURO};

    private static final String EI_PRIME_PROD_1AP_EURO = "EI_PRIME_PROD_1AP_EURO";
    private static final String EI_PRIME_PROD_2AP_EURO = "EI_PRIME_PROD_2AP_EURO";
    private static final String EI_PRIME_PROD_3AP_EURO = "EI_PRIME_PROD_3AP_EURO";

    private static final String[] EI_PRIME_PROD_AP_EURO = {EI_PRIME_PROD_1AP_EURO, EI_PRIME_PROD_2AP_EURO, EI_PRIME_PROD_3AP_EURO};

    private static final String EI_ART93_1AP_EURO = "EI_ART93_1AP_EURO";
    private static final String EI_ART93_2AP_EURO = "EI_ART93_2AP_EURO";
    private static final String EI_ART93_3AP_EURO = "EI_ART93_3AP_EURO";

    private static final String[] EI_ART93_AP_EURO = {EI_ART93_1AP_EURO, EI_ART93_2AP_EURO, EI_ART93_3AP_EURO};

    private static final String RF_FINIT_1AP_EURO     = "RF_FINIT_1AP_EURO";
    private static final String RF_FINIT_2AP_EURO     = "RF_FINIT_2AP_EURO";
    private static final String RF_FINIT_3AP_EURO     = "RF_FINIT_3AP_EURO";

    private static final String[] RF_FINIT_AP_EURO = {RF_FINIT_1AP_EURO, RF_FINIT_2AP_EURO, RF_FINIT_3AP_EURO};

    private static final String RF_PRIME_PROD_1AP_EURO = "RF_PRIME_PROD_1AP_EURO";
    private static final String RF_PRIME_PROD_2AP_EURO = "RF_PRIME_PROD_2AP_EURO";
    private static final String RF_PRIME_PROD_3AP_EURO = "RF_PRIME_PROD_3AP_EURO";

    private static final String[] RF_PRIME_PROD_AP_EURO = {RF_PRIME_PROD_1AP_EURO, RF_PRIME_PROD_2AP_EURO, RF_PRIME_PROD_3AP_EURO};

    private static final String RF_ART93_1AP_EURO = "RF_ART93_1AP_EURO";
    private static final String RF_ART93_2AP_EURO = "RF_ART93_2AP_EURO";
    private static final String RF_ART93_3AP_EURO = "RF_ART93_3AP_EURO";

    private static final String[] RF_ART93_AP_EURO = {RF_ART93_1AP_EURO, RF_ART93_2AP_EURO, RF_ART93_3AP_EURO};

    private static final String BENI_DISTRUTTI_EI_1AP_EURO = "BENI_DISTRUTTI_EI_1AP_EURO";
    private static final String BENI_DISTRUTTI_EI_2AP_EURO = "BENI_DISTRUTTI_EI_2AP_EURO";
    private static final String BENI_DISTRUTTI_EI_3AP_EURO = "BENI_DISTRUTTI_EI_3AP_EURO";

    private static final String[] BENI_DISTRUTTI_EI_AP_EURO = {BENI_DISTRUTTI_EI_1AP_EURO, BENI_DISTRUTTI_EI_2AP_EURO, BENI_DISTRUTTI_EI_3AP_EURO};

    private static final String MAG_TEO_1AP_EURO = "MAG_TEO_1AP_EURO";
    private static final String MAG_TEO_2AP_EURO = "MAG_TEO_2AP_EURO";
    private static final String MAG_TEO_3AP_EURO = "MAG_TEO_3AP_EURO";

    private static final String[] MAG_TEO_AP_EURO = {MAG_TEO_1AP_EURO, MAG_TEO_2AP_EURO, MAG_TEO_3AP_EURO};

    private static final String STOCK_1AP_EURO = "STOCK_1AP_EURO";
    private static final String STOCK_2AP_EURO = "STOCK_2AP_EURO";
    private static final String STOCK_3AP_EURO = "STOCK_3AP_EURO";

    private static final String[] STOCK_AP_EURO = {STOCK_1AP_EURO, STOCK_2AP_EURO, STOCK_3AP_EURO};

    private static final String RIC_CONG_1AP_PROF_EURO = "RIC_CONG_1AP_PROF_EURO";
    private static final String RIC_CONG_2AP_PROF_EURO = "RIC_CONG_2AP_PROF_EURO";
    private static final String RIC_CONG_3AP_PROF_EURO = "RIC_CONG_3AP_PROF_EURO";

    private static final String[] RIC_CONG_AP_PROF_EURO = {RIC_CONG_1AP_PROF_EURO, RIC_CONG_2AP_PROF_EURO, RIC_CONG_3AP_PROF_EURO};

    private static final String MAG_TEO_1AP_PROF_EURO = "MAG_TEO_1AP_PROF_EURO";
    private static final String MAG_TEO_2AP_PROF_EURO = "MAG_TEO_2AP_PROF_EURO";
    private static final String MAG_TEO_3AP_PROF_EURO = "MAG_TEO_3AP_PROF_EURO";

    private static final String[] MAG_TEO_AP_PROF_EURO = {MAG_TEO_1AP_PROF_EURO, MAG_TEO_2AP_PROF_EURO, MAG_TEO_3AP_PROF_EURO};

    private static final String STOCK_1AP_PROF_EURO = "STOCK_1AP_PROF_EURO";
    private static final String STOCK_2AP_PROF_EURO = "STOCK_2AP_PROF_EURO";
    private static final String STOCK_3AP_PROF_EURO = "STOCK_3AP_PROF_EURO";

    private static final String[] STOCK_AP_PROF_EURO = {STOCK_1AP_PROF_EURO, STOCK_2AP_PROF_EURO, STOCK_3AP_PROF_EURO};

    /**
     * Upper-case study codes whose current-year worker count is computed with wage-subsidy data;
     * filled by the constructor and afterwards only read through contains.
     */
    private List<String> studiMattoneCrisiConCassaIntegrazione;

    /**
     * Result of the latest calcolaVAR_EFF call; stays 0.0 until the first call.
     */
    private double mVAR_EFF;

    /**
     * Builds the study list up front so getNumeroAddetti can test membership for every
     * current-year computation.
     */
    public EfficienzaProduttiva() {
        caricaStudiMattoneCrisiConCassaIntegrazione();
    }

    /**
     * Codes are stored in upper case because getNumeroAddetti looks them up with the upper-cased
     * study code; a code not listed here is treated as having no wage subsidy.
     */
    private void caricaStudiMattoneCrisiConCassaIntegrazione() {

        studiMattoneCrisiConCassaIntegrazione = new ArrayList<>();

        studiMattoneCrisiConCassaIntegrazione.add("VD05U");
        studiMattoneCrisiConCassaIntegrazione.add("VD11U");
        studiMattoneCrisiConCassaIntegrazione.add("VD15U");
        studiMattoneCrisiConCassaIntegrazione.add("VD17U");
        studiMattoneCrisiConCassaIntegrazione.add("VD22U");
        studiMattoneCrisiConCassaIntegrazione.add("VD23U");
        studiMattoneCrisiConCassaIntegrazione.add("VD25U");
        studiMattoneCrisiConCassaIntegrazione.add("VD29U");
        studiMattoneCrisiConCassaIntegrazione.add("VD30U");
        studiMattoneCrisiConCassaIntegrazione.add("VD31U");
        studiMattoneCrisiConCassaIntegrazione.add("VD36U");
        studiMattoneCrisiConCassaIntegrazione.add("VD37U");
        studiMattoneCrisiConCassaIntegrazione.add("VD39U");
        studiMattoneCrisiConCassaIntegrazione.add("VD40U");
        studiMattoneCrisiConCassaIntegrazione.add("VD41U");
        studiMattoneCrisiConCassaIntegrazione.add("VD42U");
        studiMattoneCrisiConCassaIntegrazione.add("VD43U");
        studiMattoneCrisiConCassaIntegrazione.add("VD44U");
        studiMattoneCrisiConCassaIntegrazione.add("VD45U");
        studiMattoneCrisiConCassaIntegrazione.add("VD46U");
        studiMattoneCrisiConCassaIntegrazione.add("VD49U");
        studiMattoneCrisiConCassaIntegrazione.add("WD01U");
        studiMattoneCrisiConCassaIntegrazione.add("WD02U");
        studiMattoneCrisiConCassaIntegrazione.add("WD03U");
        studiMattoneCrisiConCassaIntegrazione.add("WD04A");
        studiMattoneCrisiConCassaIntegrazione.add("WD04B");
        studiMattoneCrisiConCassaIntegrazione.add("WD06U");
        studiMattoneCrisiConCassaIntegrazione.add("WD07A");
        studiMattoneCrisiConCassaIntegrazione.add("WD07B");
        studiMattoneCrisiConCassaIntegrazione.add("WD08U");
        studiMattoneCrisiConCassaIntegrazione.add("WD09A");
        studiMattoneCrisiConCassaIntegrazione.add("WD09B");
        studiMattoneCrisiConCassaIntegrazione.add("WD10U");
        studiMattoneCrisiConCassaIntegrazione.add("WD12U");
        studiMattoneCrisiConCassaIntegrazione.add("WD13U");
        studiMattoneCrisiConCassaIntegrazione.add("WD14U");
        studiMattoneCrisiConCassaIntegrazione.add("WD18U");
        studiMattoneCrisiConCassaIntegrazione.add("WD19U");
        studiMattoneCrisiConCassaIntegrazione.add("WD20U");
        studiMattoneCrisiConCassaIntegrazione.add("WD21U");
        studiMattoneCrisiConCassaIntegrazione.add("WD24U");
        studiMattoneCrisiConCassaIntegrazione.add("WD26U");
        studiMattoneCrisiConCassaIntegrazione.add("WD27U");
        studiMattoneCrisiConCassaIntegrazione.add("WD28U");
        studiMattoneCrisiConCassaIntegrazione.add("WD32U");
        studiMattoneCrisiConCassaIntegrazione.add("WD33U");
        studiMattoneCrisiConCassaIntegrazione.add("WD34U");
        studiMattoneCrisiConCassaIntegrazione.add("WD35U");
        studiMattoneCrisiConCassaIntegrazione.add("WD38U");
        studiMattoneCrisiConCassaIntegrazione.add("WD47U");
    }

    /**
     * Returns the current efficiency minus the highest of the three prior-year efficiencies and
     * stores it in mVAR_EFF. For example, current 80 with prior years 90, 70 and 85 gives 80 - 90
     * = -10, so a negative value means the current year is below the best earlier year. The
     * coefficient map is loaded once and shared by all four yearly computations.
     */
    public double calcolaVAR_EFF(int tipoReddito, Calcolo calcolo) throws Exception {

        String codiceStudio = calcolo.getCodiceStudio();

        boolean mattoneCrisi = true;
        // The file name depends on the study code, the efficiency-coefficient suffix, the crisis
        // flag set to true and the income type, so business and professional runs can read
        // different coefficient files.
        String nomefile = LettoreCorrettivi.getNomeFile(codiceStudio, GericoCrisiConstants.SUFFISSO_CORR_5_COEFF_EFFICIENZA, mattoneCrisi, tipoReddito);

        LettoreCorrettivi lettoreCorrettivi = new LettoreCorrettivi();
        Map<String, Double> mappaCoefficientiEfficienza = lettoreCorrettivi.loadCoefficientiEfficienza(nomefile);

        // Each call recomputes X and Y for its own year; only the coefficient map is shared
        // between the four calls.
        double EFFcorrente = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza,
                Annualita.ANNUALITA_CORRENTE);

        double EFF1ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza,
                Annualita.ANNUALITA_1AP);

        double EFF2ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza,
                Annualita.ANNUALITA_2AP);

        double EFF3ap = calcolaLivelloEfficienzaProduttiva_EFFannoI(tipoReddito, calcolo, mappaCoefficientiEfficienza,
                Annualita.ANNUALITA_3AP);

        // Nested Math.max picks the largest prior score; since every score is at most 100, a
        // current year at the cap of 100 can never give a negative variation.
        mVAR_EFF = EFFcorrente - Math.max(EFF1ap, Math.max(EFF2ap, EFF3ap));

        return mVAR_EFF;
    }

    /**
     * Calcola, per l'annualità i-esima, il rapporto percentuale tra X, livello di ricavi (compensi) effettivamente conseguito, limitatamente
     * all’attività mantenuta, e Y, che rappresenta il livello di ricavi (compensi) di riferimento in base al quale non si verificano incrementi di
     * efficienza produttiva, calcolato in relazione al valore dei beni strumentali e al numero di addetti, con il massimo di 100.
     */
    private double calcolaLivelloEfficienzaProduttiva_EFFannoI(int tipoReddito, Calcolo calcolo, Map<String, Double> mappaCoefficientiEfficienza,
            Annualita annualita) throws Exception {
        // X: livello di ricavi effettivamente conseguito, limitatamente all’attività mantenuta
        double ricaviCompensi = calcolaRicaviCompensi(tipoReddito, calcolo, annualita);
        // Y: livello di ricavi di riferimento in base al quale non si verificano incrementi di efficienza produttiva, calcolato in relazione
        // al valore dei beni strumentali e al numero di addetti
        double ricaviCompensi_di_efficienza = calcolaRicaviCompensiDiEfficienza(tipoReddito, calcolo, mappaCoefficientiEfficienza, annualita);

        // Caps the ratio at 100, so revenues above the reference level count as full efficiency.
        // With Y = 73,890, an X of 50,000 gives about 67.7, while an X of 90,000 gives 121.8 and
        // is cut to 100.
        double EFFannoI = Math.min(100, 100 * ricaviCompensi / ricaviCompensi_di_efficienza);

        return EFFannoI;
    }

    /**
     * Dispatches on income type: 1 uses revenues with inventory changes, 2 uses compensation. The
     * same value also selects the coefficient file, the capital-goods field and the worker
     * counter, so all of them follow one path.
     */
    private double calcolaRicaviCompensi(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception {
        if (tipoReddito == 1) {
            return calcolaRicavi(calcolo, annualita);
        }
        if (tipoReddito == 2) {
            return calcolaCompensi(calcolo, annualita);
        }
        // Any type other than 1 or 2 stops here, before any field is read.
        throw new Exception("Tipo reddito non previsto per il calcolo del livello di efficienza produttiva");
    }

    /**
     * Calcola il livello dei ricavi di riferimento in base al quale non si verificano incrementi di efficienza produttiva, calcolato in relazione al
     * valore dei beni strumentali e al numero di addetti
     */
    private double calcolaRicaviCompensiDiEfficienza(int tipoReddito, Calcolo calcolo, Map<String, Double> mappaCoefficientiEfficienza,
            Annualita annualita) throws Exception {

        // The three coefficients are unboxed from the map, so a coefficient file lacking any of
        // these keys makes the unboxing throw NullPointerException.
        double coeff_intercetta = mappaCoefficientiEfficienza.get(CorrettivoCrisi.KEY_COEFF_INTERCETTA);
        double coeff_vbs = mappaCoefficientiEfficienza.get(CorrettivoCrisi.KEY_COEFF_VBS);
        double coeff_addetti = mappaCoefficientiEfficienza.get(CorrettivoCrisi.KEY_COEFF_ADDETTI);

        double vbs = getValoreDeiBeniStrumentali(tipoReddito, calcolo, annualita);
        // Both inputs depend on the year: the current year reads declaration fields and helper
        // classes, and prior years read stored per-year fields.
        double addetti = getNumeroAddetti(tipoReddito, calcolo, annualita);

        // Situazioni di "interruzione dell'attività nel corso della normale operatività":
        // numero addetti puo' essere = 0 solo per gli studi professionali
        // (e in questo caso si applica il minimo di 1 addetto, tranne che per VK28U)
        if (tipoReddito == 2) {
            String codStudioUC = calcolo.getCodiceStudio().toUpperCase();
            if (!codStudioUC.equals("VK28U")) {
                if (addetti == 0) {
                    addetti = 1;
                }
            }
        }

        // Reference level Y = exp(a + b·ln(vbs + 1) + c·ln(addetti)); the +1 keeps a zero
        // capital-goods value finite, since ln 1 = 0. Example: a = 2, b = 0.5, c = 1, vbs = 99 and
        // one worker gives exp(2 + 0.5·ln 100 + 0) = e²·10 ≈ 73.9. A worker count of 0 would make
        // ln return negative infinity; the professional branch above lifts it to 1, so that term
        // becomes 0.
        double ricavi_di_efficienza = Math.exp(coeff_intercetta + coeff_vbs * Math.log(vbs + 1) + coeff_addetti * Math.log(addetti));

        return ricavi_di_efficienza;
    }

    /**
     * The current year takes the larger of declared revenues and the crisis reference revenue,
     * while prior years add the adjustment revenue to declared revenues. Both then add closing and
     * subtract opening inventories, which are zero outside the three construction studies, and
     * floor the result at 0. Example for the current year: declared 100,000, reference 120,000,
     * closing 5,000 and opening 8,000 give 117,000.
     */
    private double calcolaRicavi(Calcolo calcolo, Annualita annualita) throws Exception {

        double ricDicCong = getRicaviDichiaratiAiFiniDellaCongruita(calcolo, annualita);
        // Always computed, but the adjustment is 0 for the current year and the reference revenue
        // is 0 for prior years, so each year effectively uses only one of the two terms.
        double maggiorRicavo = getMaggiorRicavoCompensoAiFiniDellAdeguamento(calcolo, annualita, MAG_TEO_AP_EURO);
        double ricPuntCongNormCorr = getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(calcolo, annualita);

        double rimanenze = getRimanenzeFinaliRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(calcolo, annualita);
        double esistenze = getEsistenzeInizialiRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(calcolo, annualita);

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            return Math.max(0, Math.max(ricDicCong, ricPuntCongNormCorr) + rimanenze - esistenze);
        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            return Math.max(0, ricDicCong + maggiorRicavo + rimanenze - esistenze);
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Unlike revenues, compensation ignores inventories and has no zero floor. The current year
     * yields max(declared, reference), because the adjustment is 0 there. Prior years yield
     * max(declared + adjustment, 0), because the reference is 0 there. Example for a prior year:
     * 40,000 declared plus 2,000 adjustment gives 42,000.
     */
    private double calcolaCompensi(Calcolo calcolo, Annualita annualita) throws Exception {

        double compDicCong = getCompensiDichiaratiAiFiniDellaCongruita(calcolo, annualita);
        double maggiorRicavo = getMaggiorRicavoCompensoAiFiniDellAdeguamento(calcolo, annualita, MAG_TEO_AP_PROF_EURO);
        double ricPuntCongNormCorr = getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(calcolo, annualita);

        double compensi = Math.max(compDicCong + maggiorRicavo, ricPuntCongNormCorr);

        return compensi;
    }

    private double getRicaviDichiaratiAiFiniDellaCongruita(Calcolo calcolo, Annualita annualita) throws Exception {

        String codiceStudio = calcolo.getCodiceStudio();
        Hashtable hashCampi = calcolo.getPosizione();

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            // Current-year declared revenues come from the revenue service selected for the study
            // code and the record's field table, not from a single field.
            IRicaviService ricaviSvc = new RICAVIService(codiceStudio).getRICAVIClass(hashCampi);
            return ricaviSvc.getRICAVI();
        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            // Prior years read the stored declared-revenue field for that year.
            return calcolo.getDoubleValue(RIC_CONG_AP_EURO[annualita.indice]);
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Takes the field-name array as a parameter so revenues (MAG_TEO_AP_EURO) and compensation
     * (MAG_TEO_AP_PROF_EURO) share the same year logic; the current year has no adjustment and
     * returns 0.
     */
    private double getMaggiorRicavoCompensoAiFiniDellAdeguamento(Calcolo calcolo, Annualita annualita, String[] campi) throws Exception {

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            return 0;
        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            return calcolo.getDoubleValue(campi[annualita.indice]);
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns closing inventories of finished goods, work in progress and long-term works only for
     * the three construction studies, and 0 for every other study.
     */
    private double getRimanenzeFinaliRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(Calcolo calcolo, Annualita annualita) throws Exception {

        String codiceStudio = calcolo.getCodiceStudio();

        if (isSettoreCostruzioni(codiceStudio)) {

            String rimFinProdFiniti = null;
            String rimFinProdCorsoLavServNonUltra = null;
            String rimFinOpereFornServUltraArt93 = null;

            switch (annualita) {
            case ANNUALITA_CORRENTE:
                // The three branches cover every code that isSettoreCostruzioni accepts, so the
                // field names are always set here; the long-term works field is the same for all
                // three studies.
                if ("VG40U".equals(codiceStudio)) {
                    rimFinProdFiniti = "D09801";
                    rimFinProdCorsoLavServNonUltra = "D09601";
                    rimFinOpereFornServUltraArt93 = "F00702";
                } else if ("VG69U".equals(codiceStudio)) {
                    rimFinProdFiniti = "D04001";
                    rimFinProdCorsoLavServNonUltra = "D03801";
                    rimFinOpereFornServUltraArt93 = "F00702";
                } else if ("VK23U".equals(codiceStudio)) {
                    rimFinProdFiniti = "D05901";
                    rimFinProdCorsoLavServNonUltra = "D06901";
                    rimFinOpereFornServUltraArt93 = "F00702";
                }
                break;
            case ANNUALITA_1AP:
            case ANNUALITA_2AP:
            case ANNUALITA_3AP:
                rimFinProdFiniti = RF_FINIT_AP_EURO[annualita.indice];
                rimFinProdCorsoLavServNonUltra = RF_PRIME_PROD_AP_EURO[annualita.indice];
                rimFinOpereFornServUltraArt93 = RF_ART93_AP_EURO[annualita.indice];
                break;
            default:
                throw new IllegalArgumentException();
            }

            // Sum of the three fields; for example 3,000 + 1,500 + 500 gives 5,000 of closing
            // inventories, which calcolaRicavi adds to revenues.
            double rimanenze = calcolo.getDoubleValue(rimFinProdFiniti) + calcolo.getDoubleValue(rimFinProdCorsoLavServNonUltra)
                    + calcolo.getDoubleValue(rimFinOpereFornServUltraArt93);

            return rimanenze;
        }

        return 0;
    }

    /**
     * Mirrors the closing-inventory method for opening inventories, with one extra term: goods
     * destroyed or stolen are subtracted from the opening amount.
     */
    private double getEsistenzeInizialiRelativeAProdottiFinitiEInCorsoDiLavorazioneEAiServizi(Calcolo calcolo, Annualita annualita) throws Exception {

        String codiceStudio = calcolo.getCodiceStudio();

        if (isSettoreCostruzioni(codiceStudio)) {

            String esiIniProdFiniti = null;
            String esiIniProdCorsoLavServNonUltra = null;
            String esiIniOpereFornServUltraArt93 = null;
            String beniDistruttiOSottratti = null;

            switch (annualita) {
            case ANNUALITA_CORRENTE:
                if ("VG40U".equals(codiceStudio)) {
                    esiIniProdFiniti = "D09701";
                    esiIniProdCorsoLavServNonUltra = "D09501";
                    esiIniOpereFornServUltraArt93 = "F00602";
                    beniDistruttiOSottratti = "F03801";
                } else if ("VG69U".equals(codiceStudio)) {
                    esiIniProdFiniti = "D03901";
                    esiIniProdCorsoLavServNonUltra = "D03701";
                    esiIniOpereFornServUltraArt93 = "F00602";
                    beniDistruttiOSottratti = "F03801";
                } else if ("VK23U".equals(codiceStudio)) {
                    esiIniProdFiniti = "D05801";
                    esiIniProdCorsoLavServNonUltra = "D06801";
                    esiIniOpereFornServUltraArt93 = "F00602";
                    beniDistruttiOSottratti = "F03801";
                }
                break;
            case ANNUALITA_1AP:
            case ANNUALITA_2AP:
            case ANNUALITA_3AP:
                esiIniProdFiniti = EI_FINIT_AP_EURO[annualita.indice];
                esiIniProdCorsoLavServNonUltra = EI_PRIME_PROD_AP_EURO[annualita.indice];
                esiIniOpereFornServUltraArt93 = EI_ART93_AP_EURO[annualita.indice];
                beniDistruttiOSottratti = BENI_DISTRUTTI_EI_AP_EURO[annualita.indice];

                break;
            default:
                throw new IllegalArgumentException();
            }

            // Example: 4,000 + 2,500 + 1,000 opening minus 500 destroyed gives 7,000, which
            // calcolaRicavi then subtracts from revenues.
            double esistenze = calcolo.getDoubleValue(esiIniProdFiniti) + calcolo.getDoubleValue(esiIniProdCorsoLavServNonUltra)
                    + calcolo.getDoubleValue(esiIniOpereFornServUltraArt93) - calcolo.getDoubleValue(beniDistruttiOSottratti);

            return esistenze;
        }

        return 0;
    }

    /**
     * Only the current year has a crisis reference level; prior years return 0, so this term drops
     * out of the revenue formula and is a zero lower bound in the compensation max.
     */
    private double getRicavoCompensoPuntualeDiRiferimentoCongruitaNormalitaCrisi(Calcolo calcolo, Annualita annualita) throws Exception {

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            Hashtable hashcampi = calcolo.getPosizione();
            double kacor2 = 0, kacor3 = 0;

            // KACOR2 and KACOR3 are optional and count as 0 when absent from the field table;
            // KNRIST is read without that check.
            if (hashcampi.containsKey("KACOR2")) {
                kacor2 = calcolo.getDoubleValue("KACOR2");
            }
            if (hashcampi.containsKey("KACOR3")) {
                kacor3 = calcolo.getDoubleValue("KACOR3");
            }

            double ricavoPuntualeRiferimentoCongNorm = calcolo.getDoubleValue("KNRIST"); // Ricavo puntuale di riferimento congruita' normalita'
            // Example: KNRIST 130,000 with KACOR2 6,000 and no KACOR3 gives 124,000.
            return ricavoPuntualeRiferimentoCongNorm - kacor2 - kacor3;

        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            return 0;
        default:
            throw new IllegalArgumentException();
        }

    }

    /**
     * Supplies vbs for ln(vbs + 1). The current year reads the business or professional
     * declaration field, and prior years read the stored value for that year and income type. An
     * income type other than 1 or 2 throws IllegalArgumentException.
     */
    private double getValoreDeiBeniStrumentali(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception {

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            switch (tipoReddito) {
            case 1:
                return calcolo.getDoubleValue(CalcoliQuadroF.Campo.F02901.name());
            case 2:
                return calcolo.getDoubleValue(CalcoliQuadroG.Campo.G01401.name());
            default:
                throw new IllegalArgumentException("Tipo reddito non previsto: " + tipoReddito);
            }
        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            switch (tipoReddito) {
            case 1:
                return calcolo.getDoubleValue(STOCK_AP_EURO[annualita.indice]);
            case 2:
                return calcolo.getDoubleValue(STOCK_AP_PROF_EURO[annualita.indice]);
            default:
                throw new IllegalArgumentException("Tipo reddito non previsto: " + tipoReddito);
            }
        default:
            throw new IllegalArgumentException();

        }
    }

    /**
     * Supplies the worker count for the reference formula; minimoAUno starts true only for
     * business income. The current year uses a dedicated counter for professional VK28U, with
     * minimoAUno forced true, and otherwise the normality counter with the wage-subsidy flag.
     * Prior years use the generic counter with a crisis helper built for that year.
     */
    private double getNumeroAddetti(int tipoReddito, Calcolo calcolo, Annualita annualita) throws Exception {

        double addetti = 0;
        boolean minimoAUno = tipoReddito == 1;
        String codStudioUC = calcolo.getCodiceStudio().toUpperCase();

        switch (annualita) {
        case ANNUALITA_CORRENTE:

            if (codStudioUC.equals("VK28U") && tipoReddito == 2) {
                NumeroAddettiVK28U numeroAddetti = new NumeroAddettiVK28U();
                minimoAUno = true;
                addetti = numeroAddetti.getAddetti(calcolo, minimoAUno, 1);
            } else {
                NumeroAddetti2 numeroAddetti = new NumeroAddetti2();
                // I valori della CIG vengono usati solo nel mattone crisi, quindi in questa
                // chiamata specifica si passa true se lo studio ha usufruito della
                // cassa integrazione, false in caso contrario
                boolean cassaIntegrazione = studiMattoneCrisiConCassaIntegrazione.contains(codStudioUC);
                // The flag is true only when the upper-cased study code appears in the list filled
                // by the constructor.
                addetti = numeroAddetti.calcolaPerNormalita(calcolo, minimoAUno, 1, cassaIntegrazione);
            }

            return addetti;

        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:

            // Stays null for business income and for VK28U, so only the other professional studies
            // pass a per-year hours-and-weeks source to the counter.
            IStudioConOreSettimane studioConOreSettimane = null;

            if (tipoReddito == 2) {
                if (!codStudioUC.equals("VK28U")) {
                    studioConOreSettimane = new StudioConOreSettimaneAP(annualita);
                }
            }
            NumeroAddetti numeroAddettiAP = new NumeroAddetti();
            MattoneUtil mattoneUtil = new MattoneCrisiUtil(annualita);

            // For professional studies other than VK28U, a zero result here is later raised to 1
            // in calcolaRicaviCompensiDiEfficienza.
            addetti = numeroAddettiAP.calcola(calcolo, mattoneUtil, studioConOreSettimane, minimoAUno, 1);

            return addetti;

        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Current-year compensation comes from the G00101 field; prior years read the stored field for
     * that year.
     */
    private double getCompensiDichiaratiAiFiniDellaCongruita(Calcolo calcolo, Annualita annualita) throws Exception {

        switch (annualita) {
        case ANNUALITA_CORRENTE:
            return calcolo.getDoubleValue(CalcoliQuadroG.Campo.G00101.name());
        case ANNUALITA_1AP:
        case ANNUALITA_2AP:
        case ANNUALITA_3AP:
            return calcolo.getDoubleValue(RIC_CONG_AP_PROF_EURO[annualita.indice]);
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Exact, case-sensitive match on VG40U, VG69U and VK23U, unlike the VK28U checks that
     * upper-case the code first; these three are the only codes the inventory methods handle.
     */
    private boolean isSettoreCostruzioni(String codiceStudio) {
        if (!"VG40U".equals(codiceStudio) && !"VG69U".equals(codiceStudio) && !"VK23U".equals(codiceStudio)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the value stored by the last calcolaVAR_EFF call without recomputing; 0.0 if it has
     * not run yet.
     */
    public double getVar_EFF() {
        return mVAR_EFF;
    }
}
