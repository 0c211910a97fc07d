package org.eclipse.cme.ui.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The classifiers and selectors of the query language, and the query texts the search dialog
 * builds from what the user enters. A declaration query is "[modifiers] [classifier] name"; a
 * relationship query is "name(source, target)", each end "[classifier] name"; the sources,
 * targets or all endpoints of the relationships are "sourcesof", "targetsof" or "endpointsof"
 * followed by it.
 */
public class LanguageUtils {

	public static final Integer TYPE = Integer.valueOf(780), CLASS = Integer.valueOf(781), INTERFACE = Integer.valueOf(782),
		MEMBER = Integer.valueOf(785), METHOD = Integer.valueOf(786), CONSTRUCTOR = Integer.valueOf(787),
		FIELD = Integer.valueOf(788), CONCERN = Integer.valueOf(793);
	public static final Integer DECLARATIONS = Integer.valueOf(800), REFERENCES = Integer.valueOf(801),
		IMPLEMENTORS = Integer.valueOf(802), INVOCATIONS = Integer.valueOf(803), ACCESSES = Integer.valueOf(804);

	/** The classifiers' names in the query language, by id. */
	private final Map idsToNames = new LinkedHashMap();
	private final Map descriptions = new LinkedHashMap();
	private final Map classifiersToChildren = new LinkedHashMap();
	private final Map classifiersToSelectors = new LinkedHashMap();

	public LanguageUtils() {
		Object[][] classifiers = {
			{ TYPE, "type", "Types", null }, { CLASS, "class", "Classes", TYPE }, { INTERFACE, "interface", "Interfaces", TYPE },
			{ MEMBER, "member", "Members", null }, { METHOD, "method", "Methods", MEMBER }, { CONSTRUCTOR, "constructor", "Constructors", METHOD },
			{ FIELD, "field", "Fields", MEMBER }, { CONCERN, "concern", "Concerns", null } };
		for (int i = 0; i < classifiers.length; i++) {
			idsToNames.put(classifiers[i][0], classifiers[i][1]);
			descriptions.put(classifiers[i][0], classifiers[i][2]);
			classifiersToChildren.put(classifiers[i][0], new ArrayList());
			if (classifiers[i][3] != null) {
				((List) classifiersToChildren.get(classifiers[i][3])).add(classifiers[i][0]);
			}
		}
		Object[][] selectors = { { DECLARATIONS, "Declarations" }, { REFERENCES, "References" }, { IMPLEMENTORS, "Implementors" },
			{ INVOCATIONS, "Invocations" }, { ACCESSES, "Accesses" } };
		for (int i = 0; i < selectors.length; i++) {
			descriptions.put(selectors[i][0], selectors[i][1]);
		}
		classifiersToSelectors.put(TYPE, Arrays.asList(new Integer[] { REFERENCES, IMPLEMENTORS }));
		classifiersToSelectors.put(MEMBER, Arrays.asList(new Integer[] { REFERENCES }));
		classifiersToSelectors.put(METHOD, Arrays.asList(new Integer[] { INVOCATIONS }));
		classifiersToSelectors.put(FIELD, Arrays.asList(new Integer[] { ACCESSES }));
	}

	/** @return the names of the classifiers (String) by id (Integer) */
	public Map getLanguageIDsToNames() {
		return idsToNames;
	}

	/** @return the ids of the classifiers that no other one contains */
	public List getTopLevelArtifactClassifiers() {
		return Arrays.asList(new Integer[] { TYPE, MEMBER, CONCERN });
	}

	/** @return the ids of the classifiers each one directly contains, by id */
	public Map getArtifactClassifiersToChildren() {
		return classifiersToChildren;
	}

	public List getAllClassifiers() {
		return new ArrayList(idsToNames.keySet());
	}

	/**
	 * @return the selectors that apply to all the classifiers: declarations, and those of each
	 *         classifier and of the classifiers containing it
	 */
	public List getSelectorsForClassifiers(List classifiers) {
		List selectors = new ArrayList();
		selectors.add(DECLARATIONS);
		for (Iterator it = classifiers.iterator(); it.hasNext();) {
			for (Object c = it.next(); c != null; c = parentOf(c)) {
				List own = (List) classifiersToSelectors.get(c);
				for (int i = 0; own != null && i < own.size(); i++) {
					if (!selectors.contains(own.get(i))) {
						selectors.add(own.get(i));
					}
				}
			}
		}
		return selectors;
	}

	private Object parentOf(Object classifier) {
		for (Iterator it = classifiersToChildren.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (((List) entry.getValue()).contains(classifier)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public String getDescription(Integer id) {
		return (String) descriptions.get(id);
	}

	/**
	 * @param modifiers the modifiers, or null for any
	 * @param classifier the classifier's name, or null for any
	 */
	public String getUnitDeclQuery(String modifiers, String classifier, String name) {
		return (modifiers == null ? "" : modifiers + " ") + (classifier == null ? "" : classifier + " ") + name;
	}

	/**
	 * @return the declarations of the name by any of the classifiers (ids), joined by "||"
	 */
	public String getArtifactDeclQuery(String modifiers, List classifierIds, String name) {
		StringBuffer query = new StringBuffer();
		for (int i = 0; i < classifierIds.size(); i++) {
			query.append(i > 0 ? " || " : "").append(getUnitDeclQuery(modifiers, (String) idsToNames.get(classifierIds.get(i)), name));
		}
		return classifierIds.size() > 1 ? "(" + query + ")" : query.toString();
	}

	public String getRelationshipDeclQuery(String name, String sourceClassifier, String source, String targetClassifier, String target) {
		return name + "(" + getUnitDeclQuery(null, sourceClassifier, source) + ", " + getUnitDeclQuery(null, targetClassifier, target) + ")";
	}

	public String getRelationshipEndpointsQuery(String name, String sourceClassifier, String source, String targetClassifier, String target) {
		return "endpointsof " + getRelationshipDeclQuery(name, sourceClassifier, source, targetClassifier, target);
	}

	public String getRelationshipSourcesQuery(String name, String sourceClassifier, String source, String targetClassifier, String target) {
		return "sourcesof " + getRelationshipDeclQuery(name, sourceClassifier, source, targetClassifier, target);
	}

	public String getRelationshipTargetsQuery(String name, String sourceClassifier, String source, String targetClassifier, String target) {
		return "targetsof " + getRelationshipDeclQuery(name, sourceClassifier, source, targetClassifier, target);
	}
}
