/*
 * Adapts SecondString StringDistance objects to the program's StringSimMeasure type, so any of the
 * library's string distances can serve as a similarity feature. Each wrapper holds one distance
 * and scores a string pair by delegating to its score method. It names both its Weka attribute and
 * its string form after the distance's simple class name. getAllMeasures builds one wrapper for
 * each library measure used here.
 */
package similarity.secondstring;

import com.wcohen.ss.AffineGap;
import com.wcohen.ss.ApproxNeedlemanWunsch;
import com.wcohen.ss.Jaccard;
import com.wcohen.ss.Jaro;
import com.wcohen.ss.JaroWinkler;
import com.wcohen.ss.JelinekMercerJS;
import com.wcohen.ss.Level2Jaro;
import com.wcohen.ss.Level2JaroWinkler;
import com.wcohen.ss.Level2Levenstein;
import com.wcohen.ss.Level2MongeElkan;
import com.wcohen.ss.Levenstein;
import com.wcohen.ss.MongeElkan;
import com.wcohen.ss.NeedlemanWunsch;
import com.wcohen.ss.ScaledLevenstein;
import com.wcohen.ss.SmithWaterman;
import com.wcohen.ss.TokenFelligiSunter;
import com.wcohen.ss.UnsmoothedJS;
import com.wcohen.ss.api.StringDistance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import similarity.SimMeasure;
import similarity.StringSimMeasure;

import weka.core.Attribute;

public class SecondStringWrapper extends StringSimMeasure {

	/**
	 * The wrapped library measure; set once in the constructor and used for both scoring and
	 * naming.
	 */
	private StringDistance distance;
	
	public SecondStringWrapper(StringDistance distance) {
		this.distance = distance;
	}
	
	@Override
	public Attribute getAttribute() {
		// The attribute name is the distance's simple class name, e.g. JaroWinkler, so two
		// wrappers over the same distance class produce the same attribute name.
		return new Attribute(this.distance.getClass().getSimpleName());
	}

	@Override
	public double computeSim(String e1, String e2) {
		// Returns the library score unchanged, without rescaling, so its range depends on the
		// wrapped distance.
		return distance.score(e1, e2);
	}
	
	@Override
	public String toString() {
		return this.distance.getClass().getSimpleName();
	}
	
	public static Collection<SimMeasure> getAllMeasures()
	{
		// Builds seventeen wrappers, each over a fresh distance instance, in the fixed order
		// callers see in the returned list.
		List<SimMeasure> res = new ArrayList<SimMeasure>();
		res.add(new SecondStringWrapper(new AffineGap()));
		res.add(new SecondStringWrapper(new ApproxNeedlemanWunsch()));
		res.add(new SecondStringWrapper(new Jaccard()));
		res.add(new SecondStringWrapper(new Jaro()));
		res.add(new SecondStringWrapper(new JaroWinkler()));
		res.add(new SecondStringWrapper(new JelinekMercerJS()));
		res.add(new SecondStringWrapper(new Level2Jaro()));
		res.add(new SecondStringWrapper(new Level2JaroWinkler()));
		res.add(new SecondStringWrapper(new Level2Levenstein()));
		res.add(new SecondStringWrapper(new Level2MongeElkan()));
		res.add(new SecondStringWrapper(new Levenstein()));
		res.add(new SecondStringWrapper(new MongeElkan()));
		res.add(new SecondStringWrapper(new NeedlemanWunsch()));
		res.add(new SecondStringWrapper(new ScaledLevenstein()));
		res.add(new SecondStringWrapper(new SmithWaterman()));
		res.add(new SecondStringWrapper(new TokenFelligiSunter()));
		res.add(new SecondStringWrapper(new UnsmoothedJS()));
		return res;
	}
	
	

}
