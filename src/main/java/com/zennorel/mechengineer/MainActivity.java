/*
 * Base activity that gives subclasses StartApp ad calls and eleven subjects of quiz data. The
 * splash and slider helpers act on whichever activity is passed in, while showNextAd uses one
 * interstitial owned by this instance. Each subject is three parallel arrays: question i is
 * questions[i], its right answer is answers[i], and its wrong choices are choices[4i] to
 * choices[4i+3]. Every subject here has 8 questions, 8 answers and 32 choices. The arrays are
 * package-private instance fields, so each activity instance builds its own and same-package code
 * reads them directly.
 */
package com.zennorel.mechengineer;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;

/**
 * Base of every screen: the StartApp ads and the question bank. Each subject has its questions,
 * one answer per question, and four wrong choices per question in question order.
 */
public class MainActivity extends Activity {

	/** The eleventh batch, the fluid set. */
	public static String subjectName = "Fluid Mechanics";
	/**
	 * Tag shared by the app's log calls; AlertHelper logs unknown alert numbers under it.
	 */
	public static final String logTag = "MechEngineer";

	/**
	 * Built in the field initializer with this activity, so it exists before onCreate, and the
	 * same object serves every showNextAd call on this screen.
	 */
	private StartAppAd interstitialAd = new StartAppAd(this);

	/**
	 * Static call: savedInstanceState goes unchanged to StartAppAd.showSplash for the given
	 * activity, which need not be this one.
	 */
	public void showSplashAd(Activity activity, Bundle savedInstanceState) {
		StartAppAd.showSplash(activity, savedInstanceState);
	}

	public void showStartAppSlider(Activity activity) {
		// Also static, so the slider appears on the activity passed in, not on this one.
		StartAppAd.showSlider(activity);
	}

	/** Shows a StartApp interstitial. */
	public void showNextAd() {
		interstitialAd.showAd();
	}

	// THERMODYNAMICS
	String[] gasQuestions = {
			"The first law of thermodynamics is a statement of the conservation of",
			"In an isothermal process of an ideal gas, which quantity stays constant?",
			"An adiabatic process is one in which",
			"The efficiency of a Carnot engine working between 600 K and 300 K is",
			"Absolute zero on the Celsius scale is",
			"For air, the ratio of specific heats cp/cv is about",
			"The Clausius statement of the second law says that heat cannot flow by itself from",
			"The entropy of an isolated system" };
	/**
	 * Indexed like gasQuestions: answers[3] is "50%" because a Carnot engine between 600 K and 300
	 * K has efficiency 1 - 300/600 = 0.5.
	 */
	String[] gasAnswers = { "energy", "temperature", "no heat is transferred",
			"50%", "-273.15 °C", "1.4", "a colder body to a hotter body",
			"never decreases" };
	/**
	 * Read in fours: question 3's wrong choices are entries 12 to 15, "25%" to "100%". Inserting
	 * or removing a single entry shifts every later question's choices onto the wrong question.
	 */
	String[] gasChoices = { "mass", "momentum", "entropy", "temperature",
			"pressure", "volume", "entropy", "enthalpy",
			"temperature stays constant", "pressure stays constant",
			"volume stays constant", "no work is done",
			"25%", "33%", "67%", "100%",
			"0 °C", "-100 °C", "-459.67 °C", "-373.15 °C",
			"1.0", "1.67", "2.0", "0.71",
			"a hotter body to a colder body", "a solid to a gas",
			"a liquid to a solid", "a moving body to a body at rest",
			"always decreases", "stays zero", "equals its enthalpy",
			"depends only on pressure" };

	// MACHINE THEORY
	String[] mechanismQuestions = {
			"The number of instantaneous centres of rotation of a four-bar mechanism is",
			"By Grashof's law, at least one link of a four-bar chain can turn fully when",
			"The Whitworth quick-return mechanism is an inversion of",
			"The elliptical trammel is an inversion of",
			"By the Kutzbach criterion, a planar mechanism of n links and j lower pairs has how many degrees of freedom?",
			"A governor keeps constant the engine's",
			"A flywheel is used to",
			"Gears whose shafts intersect are" };
	/**
	 * answers[0] is "6" because a four-bar mechanism has n(n - 1)/2 = 4 × 3 / 2 = 6 instantaneous
	 * centres. answers[4] holds the Kutzbach form as plain text.
	 */
	String[] mechanismAnswers = {
			"6",
			"the shortest and longest links together are no longer than the other two",
			"the single slider crank chain", "the double slider crank chain",
			"3(n - 1) - 2j", "mean speed as the load changes",
			"reduce the speed fluctuations within each cycle", "bevel gears" };
	/**
	 * The Whitworth block, entries 8 to 11, includes answers[3], and the trammel block, 12 to 15,
	 * includes answers[2]. The governor and flywheel blocks also hold each other's answers, so a
	 * string is wrong only for the question its block belongs to.
	 */
	String[] mechanismChoices = { "4", "3", "8", "12",
			"the shortest and longest links together are longer than the other two",
			"the longest link is fixed", "the coupler is the shortest link",
			"the two longest links are equal",
			"the four-bar chain", "the double slider crank chain",
			"the cam and follower", "the gear train",
			"the single slider crank chain", "the four-bar chain",
			"the Geneva mechanism", "the pantograph",
			"3n - 2j", "2(n - 1) - 3j", "3(n - 1) - j", "6(n - 1) - 5j",
			"speed fluctuations within each cycle", "fuel quality",
			"valve timing", "direction of rotation",
			"keep the mean speed constant as the load changes",
			"increase the engine's power", "reduce friction in the bearings",
			"balance the reciprocating masses",
			"spur gears", "herringbone gears", "worm gears", "internal gears" };

	// STRENGTH OF MATERIALS
	String[] strengthQuestions = {
			"Hooke's law holds up to the",
			"Young's modulus is the ratio of",
			"Poisson's ratio is the ratio of",
			"The maximum bending moment of a simply supported beam of span L with a central point load W is",
			"The maximum bending moment of a simply supported beam of span L with a uniform load w per unit length is",
			"The section modulus of a rectangle of width b and depth d about its neutral axis is",
			"In a thin cylinder under internal pressure, the hoop stress is",
			"Young's modulus E, the modulus of rigidity G and Poisson's ratio v are related by" };
	/**
	 * A central load W on span L gives reactions W/2 and a midspan moment (W/2)(L/2) = WL/4, which
	 * is answers[3]. A uniform load gives wL²/8, which is answers[4]. Superscripts are literal
	 * Unicode characters.
	 */
	String[] strengthAnswers = { "limit of proportionality",
			"normal stress to normal strain",
			"lateral strain to longitudinal strain", "WL/4", "wL²/8", "bd²/6",
			"twice the longitudinal stress", "E = 2G(1 + v)" };
	/**
	 * Entries 4 to 7 belong to the Young's modulus question and include "lateral strain to
	 * longitudinal strain", which is the Poisson's ratio answer at answers[2].
	 */
	String[] strengthChoices = { "ultimate stress", "breaking stress",
			"point of necking", "end of strain hardening",
			"shear stress to shear strain",
			"lateral strain to longitudinal strain",
			"volumetric stress to volumetric strain", "load to original length",
			"longitudinal strain to lateral strain", "stress to strain",
			"shear stress to shear strain", "volumetric strain to linear strain",
			"WL/2", "WL/8", "WL", "WL²/8",
			"wL²/2", "wL²/4", "wL²/12", "wL/8",
			"bd³/12", "bd²/12", "b²d/6", "bd/6",
			"equal to the longitudinal stress", "half the longitudinal stress",
			"zero", "four times the longitudinal stress",
			"E = G(1 + v)", "E = 3G(1 - 2v)", "E = 2G(1 - v)", "G = 2E(1 + v)" };

	// STEAM BOILERS
	String[] steamQuestions = {
			"A Cochran boiler is a",
			"The Babcock and Wilcox boiler is a",
			"A Lancashire boiler has",
			"A fusible plug protects a boiler against",
			"A safety valve protects a boiler against",
			"An economiser uses the flue gases to heat the",
			"A superheater raises the steam's",
			"A Benson boiler works at" };
	/**
	 * "vertical fire-tube boiler", the Cochran answer, is also steamChoices[5], inside the Babcock
	 * and Wilcox block, entries 4 to 7.
	 */
	String[] steamAnswers = { "vertical fire-tube boiler", "water-tube boiler",
			"two internal flue tubes",
			"overheating when the water level falls too low",
			"excess steam pressure", "feed water",
			"temperature above saturation at the same pressure",
			"pressures above the critical pressure" };
	/**
	 * The fusible-plug block, entries 12 to 15, starts with the safety valve's answer, answers[4].
	 * The safety-valve block, 16 to 19, starts with "low water level", which is close to the
	 * fusible-plug answer.
	 */
	String[] steamChoices = { "horizontal water-tube boiler",
			"vertical water-tube boiler", "once-through supercritical boiler",
			"horizontal two-flue boiler",
			"fire-tube boiler", "vertical fire-tube boiler",
			"locomotive boiler", "Lancashire boiler",
			"one internal flue tube", "many inclined water tubes",
			"no flue tubes", "a vertical fire box only",
			"excess steam pressure", "scale formation", "corrosion", "priming",
			"low water level", "scale formation", "air leaks", "corrosion",
			"combustion air", "saturated steam", "fuel", "cooling water",
			"pressure at constant temperature", "water content",
			"feed water temperature", "flue gas temperature",
			"atmospheric pressure", "a vacuum", "pressures below 10 bar only",
			"pressures below the triple point" };

	// REFRIGERATION
	String[] refrigerationQuestions = {
			"The coefficient of performance of a refrigerator is the ratio of",
			"One tonne of refrigeration is about",
			"In a vapour compression cycle, the refrigerant absorbs heat in the",
			"Throttling in the expansion valve lowers the refrigerant's",
			"The refrigerant R-717 is",
			"The Carnot COP of a refrigerator working between 250 K and 300 K is",
			"A vapour absorption system does the compressor's work with",
			"Which refrigerant harms the ozone layer because it contains chlorine?" };
	/**
	 * answers[5] is "5" from the Carnot refrigerator COP Tc/(Th - Tc) = 250/(300 - 250) = 5.
	 */
	String[] refrigerationAnswers = {
			"heat removed from the cold space to work input", "3.5 kW",
			"evaporator", "pressure", "ammonia", "5",
			"an absorber, a pump and a generator", "R-12" };
	/**
	 * The COP question's block is entries 20 to 23, "6" to "4". "R-717", the refrigerant named in
	 * question 4, is among the ozone question's wrong choices at entries 28 to 31.
	 */
	String[] refrigerationChoices = {
			"work input to heat removed from the cold space",
			"heat rejected to work input", "work input to heat rejected",
			"heat rejected to heat removed",
			"1 kW", "10 kW", "211 kW", "0.35 kW",
			"condenser", "compressor", "expansion valve", "receiver",
			"enthalpy", "dryness fraction", "molecular mass",
			"critical temperature",
			"carbon dioxide", "water", "Freon-12", "air",
			"6", "0.83", "1.2", "4",
			"a turbine", "an expansion valve", "a second condenser",
			"a throttle and a fan",
			"R-134a", "R-717", "R-744", "R-290" };

	// NUCLEAR POWER PLANTS
	String[] nuclearQuestions = {
			"The moderator in a nuclear reactor",
			"Control rods are commonly made of",
			"The isotope of natural uranium that thermal neutrons split is",
			"Natural uranium contains about how much U-235?",
			"A reactor whose multiplication factor k is exactly 1 is",
			"A breeder reactor",
			"In a pressurised water reactor, light water serves as",
			"Which reactor is cooled by liquid sodium?" };
	/**
	 * answers[4], "critical", matches k = 1. That question's block, entries 16 to 19, holds
	 * "subcritical" and "supercritical" for k below and above 1.
	 */
	String[] nuclearAnswers = { "slows down fast neutrons", "boron or cadmium",
			"U-235", "0.7%", "critical",
			"produces more fissile material than it consumes",
			"both moderator and coolant", "the fast breeder reactor" };
	/**
	 * Entries 8 to 11 are the fissile-isotope block. "U-238" there, the bulk of natural uranium,
	 * sits next to the "99.3%" at entry 15 in the following block.
	 */
	String[] nuclearChoices = { "speeds up neutrons",
			"absorbs every neutron", "shields the operators from gamma rays",
			"enriches the fuel",
			"graphite", "heavy water", "uranium-238", "sodium",
			"U-238", "Th-232", "Pu-240", "Pb-206",
			"3%", "20%", "50%", "99.3%",
			"subcritical", "supercritical", "shut down", "melting down",
			"uses no fuel", "needs no coolant", "burns only thorium",
			"produces no radioactive waste",
			"the fuel", "the control rods", "the moderator only",
			"the shielding only",
			"the boiling water reactor", "the pressurised water reactor",
			"the CANDU reactor", "the advanced gas-cooled reactor" };

	// MACHINE DESIGN
	String[] failureQuestions = {
			"The usual theory of failure for brittle materials is the",
			"The factor of safety is the ratio of",
			"The endurance limit is the stress below which a material",
			"A key between a shaft and a hub is designed mainly against",
			"The maximum shear stress in a solid shaft of diameter d under a torque T is",
			"Stress concentration occurs at",
			"The Soderberg line for fatigue design joins the endurance limit to the",
			"The efficiency of a riveted joint is the ratio of" };
	/**
	 * answers[4] comes from τ = T·r/J with r = d/2 and J = πd⁴/32, so τ = T(d/2)·32/(πd⁴) =
	 * 16T/(πd³).
	 */
	String[] failureAnswers = { "maximum principal stress theory",
			"failure stress to working stress",
			"can bear an unlimited number of stress cycles",
			"shear and crushing", "16T/(πd³)",
			"abrupt changes of section such as holes and notches",
			"yield strength",
			"the joint's least strength to the strength of the solid plate" };
	/**
	 * The torsion block is entries 16 to 19, where "32T/(πd³)" differs from the answer by one
	 * digit. The factor-of-safety block, entries 4 to 7, leads with the inverse of answers[1].
	 */
	String[] failureChoices = { "maximum shear stress theory",
			"maximum distortion energy theory", "maximum strain energy theory",
			"octahedral shear stress theory",
			"working stress to failure stress", "load to area",
			"ultimate stress to yield stress", "working load to proof load",
			"yields at once", "fails on the first cycle",
			"creeps at high temperature", "becomes brittle",
			"tension only", "buckling", "bending only", "fatigue only",
			"32T/(πd³)", "16T/(πd⁴)", "T/(πd²)", "32T/(πd⁴)",
			"the neutral axis of a beam", "uniform sections only",
			"the centre of a solid shaft", "points of zero load",
			"ultimate tensile strength", "true fracture strength",
			"modulus of rigidity", "hardness number",
			"the strength of the solid plate to the joint's least strength",
			"the rivet's shear strength to its crushing strength",
			"the rivet diameter to the plate thickness",
			"the pitch to the rivet diameter" };

	// INTERNAL COMBUSTION ENGINE
	String[] engineQuestions = {
			"A four-stroke engine has one power stroke every",
			"The ideal cycle of a petrol (spark-ignition) engine is the",
			"A diesel engine ignites its fuel by",
			"The compression ratio of an engine is",
			"Knock in a petrol engine is reduced by",
			"The ignition quality of diesel fuel is rated by its",
			"The air-standard efficiency of the Otto cycle depends only on",
			"A carburettor" };
	/**
	 * The compression ratio at answers[3] is total volume over clearance volume: 500 cm³ swept
	 * plus 50 cm³ clearance gives (500 + 50)/50 = 11. answers[6] matches the Otto efficiency 1 -
	 * 1/r^(γ - 1).
	 */
	String[] engineAnswers = { "two crankshaft revolutions", "Otto cycle",
			"the heat of the compressed air",
			"total cylinder volume divided by clearance volume",
			"fuel of a higher octane number", "cetane number",
			"the compression ratio and the ratio of specific heats",
			"mixes air and petrol in the right proportion" };
	/**
	 * Entries 12 to 15 hold wrong compression-ratio forms, the first being the inverted
	 * clearance-over-total ratio. Entries 24 to 27 include "the cut-off ratio", which enters the
	 * Diesel efficiency, not the Otto one.
	 */
	String[] engineChoices = { "crankshaft revolution", "half revolution",
			"four crankshaft revolutions", "three crankshaft revolutions",
			"Diesel cycle", "Rankine cycle", "Brayton cycle",
			"Dual combustion cycle",
			"a spark plug", "a hot exhaust valve", "a magneto spark",
			"a pilot flame from the carburettor",
			"clearance volume divided by total cylinder volume",
			"clearance volume divided by swept volume", "bore divided by stroke",
			"stroke divided by bore",
			"a higher compression ratio", "advancing the spark",
			"a hotter intake charge", "fuel of a lower octane number",
			"octane number", "flash point", "viscosity index",
			"calorific value",
			"the cut-off ratio", "the engine speed", "the fuel used",
			"the cylinder bore",
			"injects diesel at high pressure", "ignites the mixture",
			"cools the cylinder", "filters the lubricating oil" };

	// ENGINEERING MATERIALS
	String[] metalQuestions = {
			"Steel is iron with carbon up to about",
			"The iron-carbon eutectoid (pearlite) contains about how much carbon?",
			"Pearlite is a mixture of",
			"Quenching steel from the austenite range forms",
			"Brass is an alloy of",
			"Bronze is an alloy of",
			"Stainless steel resists corrosion mainly because it contains",
			"Annealing makes steel" };
	/**
	 * answers[0] "2.1%" and answers[1] "0.8%" are both carbon contents, so each number is right
	 * for one question only.
	 */
	String[] metalAnswers = { "2.1%", "0.8%", "ferrite and cementite",
			"martensite", "copper and zinc", "copper and tin", "chromium",
			"softer and more ductile" };
	/**
	 * The eutectoid block, entries 4 to 7, contains "2.1%", the steel answer. The brass block (16
	 * to 19) and the bronze block (20 to 23) each start with the other alloy's answer.
	 */
	String[] metalChoices = { "6.67%", "4.3%", "12%", "25%",
			"0.02%", "2.1%", "4.3%", "6.67%",
			"austenite and cementite", "ferrite and austenite",
			"martensite and ferrite", "graphite and ferrite",
			"coarse pearlite", "ferrite", "spheroidite", "ledeburite",
			"copper and tin", "iron and nickel", "aluminium and copper",
			"lead and tin",
			"copper and zinc", "iron and carbon", "tin and lead",
			"aluminium and magnesium",
			"carbon", "sulphur", "lead", "phosphorus",
			"harder and more brittle", "higher in carbon",
			"stronger by cold work", "more resistant to wear" };

	// ENGINEERING MECHANICS
	String[] forcesQuestions = {
			"The resultant of two forces P and Q at an angle θ is",
			"Lami's theorem applies to",
			"The moment of a force about a point is",
			"The coefficient of friction is the ratio of",
			"The angle of repose equals",
			"A couple is formed by",
			"The centroid of a triangle lies above its base at",
			"The moment of inertia of a rectangle of width b and depth d about its centroidal axis parallel to b is" };
	/**
	 * answers[0] is the parallelogram law: with P = 3, Q = 4 and θ = 90°, cos θ = 0 and the
	 * resultant is √(9 + 16) = 5. answers[6] puts a triangle's centroid at h/3 above its base.
	 */
	String[] forcesAnswers = { "√(P² + Q² + 2PQ cos θ)",
			"three concurrent forces in equilibrium",
			"the force times its perpendicular distance from the point",
			"limiting friction to the normal reaction", "the angle of friction",
			"two equal, opposite, parallel forces not in one line",
			"one third of its height", "bd³/12" };
	/**
	 * Entries 0 to 3 include the same root with a minus sign, so only the sign differs from
	 * answers[0]. Entries 28 to 31 include db³/12, the moment of inertia of the same rectangle
	 * about the other axis.
	 */
	String[] forcesChoices = { "√(P² + Q² - 2PQ cos θ)", "P + Q",
			"√(P² + Q²) for any θ", "(P + Q) cos θ",
			"two parallel forces", "any number of non-concurrent forces",
			"a body moving with constant acceleration",
			"a rotating rigid body",
			"the force divided by the distance",
			"the force times the square of the distance",
			"the force times the time it acts", "the mass times acceleration",
			"the normal reaction to limiting friction", "weight to area",
			"friction to velocity", "the normal reaction to the weight",
			"twice the angle of friction", "half the angle of friction",
			"90° minus the angle of friction", "the angle of contact",
			"two equal forces in the same direction",
			"two forces along the same line", "three concurrent forces",
			"two unequal forces at right angles",
			"half its height", "two thirds of its height",
			"one quarter of its height", "its full height",
			"bd³/3", "db³/12", "bd²/6", "bd³/36" };

	// FLUID MECHANICS
	String[] fluidQuestions = {
			"Bernoulli's equation expresses the conservation of",
			"The continuity equation expresses the conservation of",
			"Flow in a pipe stays laminar while the Reynolds number is below about",
			"The Reynolds number is the ratio of",
			"The gauge pressure at a depth h in a static liquid of density ρ is",
			"A floating body is stable when its metacentre is",
			"A venturimeter finds the discharge from the",
			"In laminar flow through a circular pipe, the velocity profile is" };
	/**
	 * answers[4], ρgh, gives about 1000 × 9.81 × 10 ≈ 98 kPa of gauge pressure for water at a
	 * depth of 10 m.
	 */
	String[] fluidAnswers = { "energy along a streamline", "mass", "2000",
			"inertia forces to viscous forces", "ρgh",
			"above its centre of gravity",
			"pressure difference between the inlet and the throat",
			"parabolic" };
	/**
	 * "mass" at entry 0, a wrong choice for Bernoulli's question, is answers[1], and "energy" at
	 * entry 4, wrong for continuity, begins answers[0]. Entries 8 to 11 are the Reynolds-threshold
	 * block.
	 */
	String[] fluidChoices = { "mass", "momentum", "angular momentum",
			"entropy",
			"energy", "momentum", "pressure", "viscosity",
			"20", "200", "40,000", "1,000,000",
			"viscous forces to inertia forces",
			"inertia forces to gravity forces",
			"pressure forces to inertia forces",
			"inertia forces to surface tension forces",
			"ρh", "gh/ρ", "ρgh²", "ρgh/2",
			"below its centre of gravity", "at its centre of gravity",
			"below its centre of buoyancy", "at its keel",
			"temperature of the fluid", "length of the pipe",
			"speed of sound in the fluid", "roughness of the pipe",
			"uniform", "linear", "logarithmic", "hyperbolic" };
}
