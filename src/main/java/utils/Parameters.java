package utils;

/**
 * 
 *  Cette classe permet de stocker certaines variables et parametres utilise dans toute l application. 
 */
public abstract class Parameters {

	//Caractere separateurs de dossiers
	public static char FILE_SEPARATOR = '/'; 
	
	static {
		if (System.getProperty("os.name").contains("Window")) {
			FILE_SEPARATOR = '\\';
		}
	}
	
	//Chemin par defaut de stockage du fichier temporaire
	public static final String TMP_FILE = "/tmp/tmp";
	
	//Chemin d'acces au dossier qui contiendra toutes les ressources previament parsees 
	public static final String ROOT = "data";
	
	//Repertoire binaire du projet
	public final static String classPath = "bin";
	
	//Fichier cache contenant toutes les mesures de similarites calcule via WordNet
	public static final String WORDNET_CACHE = 
		ROOT+FILE_SEPARATOR+"worldnet.cache"; 
	
	//Repertoire contenant les sous-dossiers de bases de connaissances
	public static final String KB = 
		ROOT+FILE_SEPARATOR+"kb"; 
	
	//Repertoire contenant les reference a beneficier d une importance majeure dans la propagation de mappings de confiances 
	public static final String KB_RES = 
		KB+FILE_SEPARATOR+ "results" + FILE_SEPARATOR ;
	
	public static final String RESULT_REP = 
		ROOT+FILE_SEPARATOR+"Results"+FILE_SEPARATOR ;
	
	public static final String SCHEMA_REP = 
		ROOT+FILE_SEPARATOR+"schemas" ;
	
	//Reertoire contenant les fichiers de correspondance, versions digestes, sauvegardees des alignements de l'expert 
	public static final String EXPERT_REP = 
		ROOT+FILE_SEPARATOR+"expert"+FILE_SEPARATOR+"filePrefixed" ;
	
	public static final String DOT_REP = 
		ROOT+FILE_SEPARATOR+"dot";
	
	/**
	 * Difference entre params et measures: les mesures sont utilises pour comparer les occurrences de mots
	 * Les parametres sont la pour repondre aux exigences de classification et sont
	 * donc surtout d'ordre mathematique.
	 */
	
	// ***********************************************
	// 				Parametres pour la classification
	// ***********************************************
	
	//Rapport de grandeur prefixe/resultat pour accepter un prefix/suffixe
	public static final int RATIO_PREFIX = 3;
	public static final int RATIO_SUFFIX = 3;
		
	public static final double []SIMILARITY_THRESHOLDS = {
		0.10,0.25,0.40,0.60
	};
	
	//si ratios suffixe ok mais la mesure tres faible, ont doit la rejeter..
	public static final double MIN_SIMILARITY_FOR_PREFIX_OR_SUFFIXE = 0.6; 
	
	/**
	 * dans la fonction Sigm(x) = 1/1+exp(-K*x)
	 * le parametre K modifie la fonction logistique et donc la sensibilite
	 * a l'entree x
	 */
	public static final double K = 1.0;
	
	// ***********************************************
	// 			Parametres pour graphe de similarité
	// ***********************************************
	/**
	 * Nombre de niveaux dans l'arbre de desc. de contexte
	 */
	public static final int NB_NIVEAUX = 1;
	
	public static final double MIN_WEIGHT = 1.5;
	// Poids des Rules (poids des transitions)
	public static final double RELATION_TT = 0.3;
	public static final double RELATION_RR = 0.4;
	public static final double RELATION_TCT = 0.2;
	
	public static final double RELATION_CT = 0.25;
	
	public static final double RELATION_CC = 0.25;
	
	
	public static final double RELATION_SMS = 0.0;
	
	public static final double COEFFICIENT_MATCH_EDGE_SIM = 0.2;
	
	public static final double SIGMA = 0.05;
	public static final double THRESHOLD_FOR_CREATING_MATCH_EDGE = 0.10;
	
	//valeurs fixes attribuee a la similarite si on trouve les labels dans WN
	public static final double WORDNET_SYNONYM_SIM_VALUE = 0.9;
	public static final double WORDNET_HYPONYM_SIM_VALUE = 0.6;
	public static final double WORDNET_HYPERONYM_SIM_VALUE = 0.5;
	
	public static final int LIMIT_FOR_TOO_SMALL_LABELS = 9;
	
	
	
}
