-- The app's database. The build turns this file into assets/databases/data.sqlite3, which
-- DatabaseHelper (SQLiteAssetHelper) copies on first open. Texts are from the Constitution of
-- India; a "\n" in a body is a line break that the screens put in when they show it.
PRAGMA user_version = 3;

CREATE TABLE coi_home (_id INTEGER PRIMARY KEY, title TEXT, icon TEXT, action TEXT, seq INTEGER, lang TEXT);
CREATE TABLE user (_id INTEGER PRIMARY KEY, app_use_count TEXT, rating_status TEXT, access_granted TEXT);
CREATE TABLE coi_part (_id INTEGER PRIMARY KEY, title TEXT, description TEXT, icon TEXT, place INTEGER);
CREATE TABLE coi_parthindi (_id INTEGER PRIMARY KEY, title TEXT, description TEXT, icon TEXT, place INTEGER);
CREATE TABLE coi_articles (_id INTEGER PRIMARY KEY, partid TEXT, title TEXT, description TEXT, icon TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_articleshindi (_id INTEGER PRIMARY KEY, partid TEXT, title TEXT, description TEXT, icon TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_amendments (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_amendmentshindi (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_schedule (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_schedulehindi (_id INTEGER PRIMARY KEY, title TEXT, content TEXT, saved TEXT DEFAULT '0');
CREATE TABLE coi_clipboard (_id INTEGER PRIMARY KEY AUTOINCREMENT, tablename TEXT, clipid TEXT, title TEXT, icon TEXT, lang TEXT);
CREATE TABLE mcq (_id INTEGER PRIMARY KEY, question TEXT, option_a TEXT, option_b TEXT, option_c TEXT, option_d TEXT, answer TEXT, qpsets TEXT);

-- Home menu: seq is the menu id that MenuItemClickListener acts on, action the LevelOne table.
INSERT INTO coi_home VALUES (1, 'Preamble', 'P', 'preamble', 1, 'en');
INSERT INTO coi_home VALUES (2, 'Parts and Articles', 'A', 'part', 2, 'en');
INSERT INTO coi_home VALUES (3, 'Schedules', 'S', 'schedule', 3, 'en');
INSERT INTO coi_home VALUES (4, 'Amendments', 'Am', 'amendments', 4, 'en');
INSERT INTO coi_home VALUES (5, 'Favourites', 'F', 'clipboard', 5, 'en');
INSERT INTO coi_home VALUES (6, 'हिंदी में पढ़ें', 'हि', 'language', 6, 'en');
INSERT INTO coi_home VALUES (7, 'MCQ Tests', 'Q', 'mcq', 7, 'en');
INSERT INTO coi_home VALUES (8, 'उद्देशिका', 'उ', 'preamble', 1, 'hi');
INSERT INTO coi_home VALUES (9, 'भाग और अनुच्छेद', 'अ', 'part', 2, 'hi');
INSERT INTO coi_home VALUES (10, 'अनुसूचियां', 'अनु', 'schedule', 3, 'hi');
INSERT INTO coi_home VALUES (11, 'संशोधन', 'सं', 'amendments', 4, 'hi');
INSERT INTO coi_home VALUES (12, 'पसंदीदा', 'प', 'clipboard', 5, 'hi');
INSERT INTO coi_home VALUES (13, 'Read in English', 'En', 'language', 6, 'hi');
INSERT INTO coi_home VALUES (14, 'MCQ Tests', 'Q', 'mcq', 7, 'hi');

INSERT INTO coi_part VALUES (3, 'Part III', 'Fundamental Rights', 'III', 1);
INSERT INTO coi_part VALUES (5, 'Part V', 'The Union', 'V', 2);
INSERT INTO coi_part VALUES (12, 'Part XII', 'Finance, Property, Contracts and Suits', 'XII', 3);
INSERT INTO coi_parthindi VALUES (3, 'भाग 3', 'मूल अधिकार', 'III', 1);
INSERT INTO coi_parthindi VALUES (5, 'भाग 5', 'संघ', 'V', 2);
INSERT INTO coi_parthindi VALUES (12, 'भाग 12', 'वित्त, संपत्ति, संविदाएं और वाद', 'XII', 3);

-- Article 1 is the row that a link without a number opens; Part I itself is not listed.
-- Part XII is listed by title: article 269A came in 2016, after 300A, so its _id is higher.
INSERT INTO coi_articles (_id, partid, title, description, icon, content) VALUES
 (1, '1', 'Article 1', 'Name and territory of the Union', '1', '(1) India, that is Bharat, shall be a Union of States.'),
 (14, '3', 'Article 14', 'Equality before law', '14', 'The State shall not deny to any person equality before the law or the equal protection of the laws within the territory of India.'),
 (21, '3', 'Article 21', 'Protection of life and personal liberty', '21', 'No person shall be deprived of his life or personal liberty except according to procedure established by law.'),
 (22, '3', 'Article 21A', 'Right to education', '21A', 'The State shall provide free and compulsory education to all children of the age of six to fourteen years in such manner as the State may, by law, determine.'),
 (62, '5', 'Article 52', 'The President of India', '52A', 'There shall be a President of India.'),
 (63, '5', 'Article 53', 'Executive power of the Union', '53', '(1) The executive power of the Union shall be vested in the President and shall be exercised by him either directly or through officers subordinate to him in accordance with this Constitution.\n(2) Without prejudice to the generality of the foregoing provision, the supreme command of the Defence Forces of the Union shall be vested in the President and the exercise thereof shall be regulated by law.'),
 (300, '12', 'Article 264', 'Interpretation', '264', 'In this Part, "Finance Commission" means a Finance Commission constituted under article 280.'),
 (301, '12', 'Article 265', 'Taxes not to be imposed save by authority of law', '265', 'No tax shall be levied or collected except by authority of law.'),
 (302, '12', 'Article 300A', 'Persons not to be deprived of property save by authority of law', '300A', 'No person shall be deprived of his property save by authority of law.'),
 (303, '12', 'Article 269A', 'Levy and collection of goods and services tax in course of inter-State trade or commerce', '269A', '(1) Goods and services tax on supplies in the course of inter-State trade or commerce shall be levied and collected by the Government of India and such tax shall be apportioned between the Union and the States in the manner as may be provided by Parliament by law on the recommendations of the Goods and Services Tax Council.');

INSERT INTO coi_articleshindi (_id, partid, title, description, icon, content) VALUES
 (1, '1', 'अनुच्छेद 1', 'संघ का नाम और राज्यक्षेत्र', '1', '(1) भारत, अर्थात् इंडिया, राज्यों का संघ होगा।'),
 (14, '3', 'अनुच्छेद 14', 'विधि के समक्ष समता', '14', 'राज्य, भारत के राज्यक्षेत्र में किसी व्यक्ति को विधि के समक्ष समता से या विधियों के समान संरक्षण से वंचित नहीं करेगा।'),
 (21, '3', 'अनुच्छेद 21', 'प्राण और दैहिक स्वतंत्रता का संरक्षण', '21', 'किसी व्यक्ति को उसके प्राण या दैहिक स्वतंत्रता से विधि द्वारा स्थापित प्रक्रिया के अनुसार ही वंचित किया जाएगा, अन्यथा नहीं।'),
 (22, '3', 'अनुच्छेद 21क', 'शिक्षा का अधिकार', '21A', 'राज्य, छह वर्ष से चौदह वर्ष तक की आयु वाले सभी बालकों के लिए निःशुल्क और अनिवार्य शिक्षा देने का ऐसी रीति में, जो राज्य विधि द्वारा, अवधारित करे, उपबंध करेगा।'),
 (62, '5', 'अनुच्छेद 52', 'भारत का राष्ट्रपति', '52A', 'भारत का एक राष्ट्रपति होगा।'),
 (63, '5', 'अनुच्छेद 53', 'संघ की कार्यपालिका शक्ति', '53', '(1) संघ की कार्यपालिका शक्ति राष्ट्रपति में निहित होगी और वह इसका प्रयोग इस संविधान के अनुसार स्वयं या अपने अधीनस्थ अधिकारियों के द्वारा करेगा।\n(2) पूर्वगामी उपबंध की व्यापकता पर प्रतिकूल प्रभाव डाले बिना, संघ के रक्षा बलों का सर्वोच्च समादेश राष्ट्रपति में निहित होगा और उसका प्रयोग विधि द्वारा विनियमित होगा।'),
 (300, '12', 'अनुच्छेद 264', 'निर्वचन', '264', 'इस भाग में, "वित्त आयोग" से अनुच्छेद 280 के अधीन गठित वित्त आयोग अभिप्रेत है।'),
 (301, '12', 'अनुच्छेद 265', 'विधि के प्राधिकार के बिना करों का अधिरोपण न किया जाना', '265', 'कोई कर विधि के प्राधिकार से ही अधिरोपित या संगृहीत किया जाएगा, अन्यथा नहीं।'),
 (302, '12', 'अनुच्छेद 300क', 'विधि के प्राधिकार के बिना व्यक्तियों को संपत्ति से वंचित न किया जाना', '300A', 'किसी व्यक्ति को उसकी संपत्ति से विधि के प्राधिकार से ही वंचित किया जाएगा, अन्यथा नहीं।'),
 (303, '12', 'अनुच्छेद 269क', 'अंतरराज्यिक व्यापार या वाणिज्य के दौरान माल और सेवा कर का उद्ग्रहण और संग्रहण', '269A', '(1) अंतरराज्यिक व्यापार या वाणिज्य के दौरान प्रदायों पर माल और सेवा कर भारत सरकार द्वारा उद्गृहीत और संगृहीत किया जाएगा और ऐसे कर का संघ और राज्यों के बीच ऐसी रीति से प्रभाजन किया जाएगा, जो संसद, माल और सेवा कर परिषद् की सिफारिशों पर विधि द्वारा उपबंधित करे।');

INSERT INTO coi_schedule (_id, title, content) VALUES
 (1, 'First Schedule', 'I. THE STATES\nAndhra Pradesh, Assam, Bihar, Gujarat, Kerala, Madhya Pradesh, Tamil Nadu, Maharashtra, Karnataka, Odisha, Punjab, Rajasthan, Uttar Pradesh, West Bengal, Nagaland, Haryana, Himachal Pradesh, Manipur, Tripura, Meghalaya, Sikkim, Mizoram, Arunachal Pradesh, Goa, Chhattisgarh, Uttarakhand, Jharkhand, Telangana.\nII. THE UNION TERRITORIES\nDelhi, The Andaman and Nicobar Islands, Lakshadweep, Dadra and Nagar Haveli and Daman and Diu, Puducherry, Chandigarh, Ladakh, Jammu and Kashmir.'),
 (8, 'Eighth Schedule', 'Languages\n1. Assamese. 2. Bengali. 3. Bodo. 4. Dogri. 5. Gujarati. 6. Hindi. 7. Kannada. 8. Kashmiri. 9. Konkani. 10. Maithili. 11. Malayalam. 12. Manipuri. 13. Marathi. 14. Nepali. 15. Odia. 16. Punjabi. 17. Sanskrit. 18. Santhali. 19. Sindhi. 20. Tamil. 21. Telugu. 22. Urdu.');

INSERT INTO coi_schedulehindi (_id, title, content) VALUES
 (1, 'पहली अनुसूची', 'I. राज्य\nआंध्र प्रदेश, असम, बिहार, गुजरात, केरल, मध्य प्रदेश, तमिलनाडु, महाराष्ट्र, कर्नाटक, ओडिशा, पंजाब, राजस्थान, उत्तर प्रदेश, पश्चिमी बंगाल, नागालैंड, हरियाणा, हिमाचल प्रदेश, मणिपुर, त्रिपुरा, मेघालय, सिक्किम, मिजोरम, अरुणाचल प्रदेश, गोवा, छत्तीसगढ़, उत्तराखंड, झारखंड, तेलंगाना।\nII. संघ राज्यक्षेत्र\nदिल्ली, अंदमान और निकोबार द्वीप, लक्षद्वीप, दादरा और नागर हवेली और दमण और दीव, पुडुचेरी, चंडीगढ़, लद्दाख, जम्मू-कश्मीर।'),
 (8, 'आठवीं अनुसूची', 'भाषाएं\n1. असमिया। 2. बंगला। 3. बोडो। 4. डोगरी। 5. गुजराती। 6. हिंदी। 7. कन्नड़। 8. कश्मीरी। 9. कोंकणी। 10. मैथिली। 11. मलयालम। 12. मणिपुरी। 13. मराठी। 14. नेपाली। 15. ओड़िया। 16. पंजाबी। 17. संस्कृत। 18. संथाली। 19. सिंधी। 20. तमिल। 21. तेलुगु। 22. उर्दू।');

INSERT INTO coi_amendments (_id, title, content) VALUES
 (1, 'First Amendment, 1951', 'The Constitution (First Amendment) Act, 1951\nAdded clause (4) to article 15 and further grounds of reasonable restriction to article 19(2), and inserted articles 31A and 31B and the Ninth Schedule.'),
 (42, 'Forty-second Amendment, 1976', 'The Constitution (Forty-second Amendment) Act, 1976\nChanged the words "SOVEREIGN DEMOCRATIC REPUBLIC" in the Preamble to "SOVEREIGN SOCIALIST SECULAR DEMOCRATIC REPUBLIC" and "unity of the Nation" to "unity and integrity of the Nation", and inserted Part IVA on Fundamental Duties.'),
 (101, 'One Hundred and First Amendment, 2016', 'The Constitution (One Hundred and First Amendment) Act, 2016\nIntroduced the goods and services tax: inserted articles 246A, 269A and 279A.');

INSERT INTO coi_amendmentshindi (_id, title, content) VALUES
 (1, 'पहला संशोधन, 1951', 'संविधान (पहला संशोधन) अधिनियम, 1951\nअनुच्छेद 15 में खंड (4) जोड़ा गया, अनुच्छेद 19(2) में युक्तियुक्त निर्बंधन के और आधार जोड़े गए, और अनुच्छेद 31क, 31ख तथा नौवीं अनुसूची अंतःस्थापित की गई।'),
 (42, 'बयालीसवां संशोधन, 1976', 'संविधान (बयालीसवां संशोधन) अधिनियम, 1976\nउद्देशिका में "संपूर्ण प्रभुत्वसंपन्न लोकतंत्रात्मक गणराज्य" के स्थान पर "संपूर्ण प्रभुत्वसंपन्न समाजवादी पंथनिरपेक्ष लोकतंत्रात्मक गणराज्य" और "राष्ट्र की एकता" के स्थान पर "राष्ट्र की एकता और अखंडता" रखा गया, और मूल कर्तव्यों पर भाग 4क अंतःस्थापित किया गया।');

-- MCQ: qpsets is the paper, 1 to 10 (Test Paper Set A to J).
INSERT INTO mcq (_id, question, option_a, option_b, option_c, option_d, answer, qpsets) VALUES
 (1, 'Which article of the Constitution guarantees equality before law?', '(a) Article 12', '(b) Article 14', '(c) Article 19', '(d) Article 32', '(b) Article 14', '1'),
 (2, 'Free and compulsory education for children of six to fourteen years is provided by', '(a) Article 21A', '(b) Article 29', '(c) Article 45', '(d) Article 51A', '(a) Article 21A', '1'),
 (3, 'Which amendment added the words SOCIALIST and SECULAR to the Preamble?', '(a) 24th', '(b) 44th', '(c) 42nd', '(d) 1st', '(c) 42nd', '1'),
 (4, 'How many languages does the Eighth Schedule list?', '(a) 14', '(b) 18', '(c) 20', '(d) 22', '(d) 22', '2'),
 (5, 'The supreme command of the Defence Forces of the Union is vested in', '(a) the Prime Minister', '(b) the President', '(c) the Defence Minister', '(d) Parliament', '(b) the President', '2'),
 (6, 'The Goods and Services Tax Council is constituted under', '(a) Article 246A', '(b) Article 269A', '(c) Article 279A', '(d) Article 280', '(c) Article 279A', '2'),
 (7, 'The Ninth Schedule was added by the', '(a) First Amendment', '(b) Seventh Amendment', '(c) Forty-second Amendment', '(d) Forty-fourth Amendment', '(a) First Amendment', '3');
