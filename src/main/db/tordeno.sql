-- Schema and seed of the database the app ships (asset tordeno.db.zip), written for this project.
-- All places, people and addresses are invented. The replacement server (stubs/server) loads the same file.
PRAGMA user_version = 6;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE resources_country (_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE resources_state (_id INTEGER PRIMARY KEY, name TEXT, country_id INTEGER);
CREATE TABLE City (_id INTEGER PRIMARY KEY, name TEXT, state_id INTEGER, latitude REAL, longitude REAL,
 point_of_interest TEXT, description TEXT, geographic_location TEXT, valid_radius INTEGER, enabled INTEGER,
 downloaded INTEGER, public_transit INTEGER, offline INTEGER);
CREATE TABLE LastCity (_id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL, description TEXT,
 state_name TEXT, country_name TEXT, snapshot TEXT, snapshot_thumbnail TEXT, booking_id TEXT, image_id INTEGER);
CREATE TABLE User (_id INTEGER PRIMARY KEY, first_name TEXT, last_name TEXT, password TEXT, email TEXT, phone TEXT,
 facebook_id TEXT, access_token TEXT, url_picture TEXT);
CREATE TABLE user_roles (user_id INTEGER, city_id INTEGER, type INTEGER);
CREATE TABLE translations (_id INTEGER PRIMARY KEY, object_id INTEGER, attribute_name TEXT, lang TEXT,
 content_type TEXT, translation TEXT);

CREATE TABLE resources_restaurant_type (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER DEFAULT 0);
CREATE TABLE resources_attraction_category (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER DEFAULT 0,
 enabled INTEGER DEFAULT 1);
CREATE TABLE resources_tour_category (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER DEFAULT 0);
CREATE TABLE resources_accommodation_facility (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER DEFAULT 0);
CREATE TABLE resources_price (_id INTEGER PRIMARY KEY, name TEXT, logical_delete INTEGER DEFAULT 0);
CREATE TABLE resources_district (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0);

CREATE TABLE resources_restaurant (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0, address TEXT, booking_allowed INTEGER DEFAULT 0,
 cellphone TEXT, district INTEGER, email TEXT, low_rate REAL, number_of_reviews INTEGER, phone TEXT,
 phone_booking TEXT, popularity INTEGER, price INTEGER, rating REAL, snapshot TEXT, subway TEXT, url TEXT,
 url_booking TEXT, url_provider TEXT);
CREATE TABLE resources_nightlife (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0, address TEXT, booking_allowed INTEGER DEFAULT 0,
 cellphone TEXT, district INTEGER, email TEXT, low_rate REAL, number_of_reviews INTEGER, phone TEXT,
 phone_booking TEXT, popularity INTEGER, price INTEGER, rating REAL, snapshot TEXT, subway TEXT, url TEXT,
 url_booking TEXT, url_provider TEXT);
CREATE TABLE resources_attraction (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0, address TEXT, booking_allowed INTEGER DEFAULT 0,
 cellphone TEXT, district INTEGER, email TEXT, low_rate REAL, number_of_reviews INTEGER, phone TEXT,
 phone_booking TEXT, popularity INTEGER, price INTEGER, rating REAL, snapshot TEXT, subway TEXT, url TEXT,
 url_booking TEXT, url_provider TEXT, min_duration INTEGER, max_duration INTEGER);
CREATE TABLE resources_accommodation (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0, address TEXT, booking_allowed INTEGER DEFAULT 0,
 cellphone TEXT, district INTEGER, email TEXT, low_rate REAL, number_of_reviews INTEGER, phone TEXT,
 phone_booking TEXT, popularity INTEGER, rating REAL, snapshot TEXT, subway TEXT, url TEXT, url_booking TEXT,
 url_provider TEXT, star_rating INTEGER, max_rate REAL, currency TEXT, id_in_booking INTEGER, type_id INTEGER);
CREATE TABLE resources_tour (_id INTEGER PRIMARY KEY, name TEXT, city_id INTEGER, description TEXT,
 latitud REAL, longitud REAL, logical_delete INTEGER DEFAULT 0, address TEXT, cellphone TEXT, district INTEGER,
 email TEXT, low_rate REAL, number_of_reviews INTEGER, phone TEXT, phone_booking TEXT, popularity INTEGER, rating REAL,
 snapshot TEXT, subway TEXT, url TEXT, url_booking TEXT, url_provider TEXT, highlights TEXT, start_time TEXT,
 duration INTEGER, currency TEXT, max_rate REAL);
CREATE TABLE resources_restaurant_types (restaurant_id INTEGER, type_id INTEGER);
CREATE TABLE resources_attraction_categories (attraction_id INTEGER, category_id INTEGER);
CREATE TABLE resources_images (_id INTEGER PRIMARY KEY, resource_id INTEGER, url_image TEXT, url_thumbnail TEXT,
 provider_id INTEGER);
CREATE TABLE resources_schedule (_id INTEGER PRIMARY KEY, resource_id INTEGER, weekday INTEGER, start_morning TEXT,
 end_morning TEXT, start_afternoon TEXT, end_afternoon TEXT, start_evening TEXT, end_evening TEXT);

CREATE TABLE trip (_id INTEGER PRIMARY KEY, user_id INTEGER, city_id INTEGER, registration_date TEXT, code TEXT,
 name TEXT, arrival_date TEXT, departure_date TEXT, trip_days INTEGER, accommodation_trip_id INTEGER,
 last_modification TEXT, logical_delete INTEGER DEFAULT 0, sync_status INTEGER DEFAULT 0, intensity INTEGER,
 visualizations INTEGER);
CREATE TABLE trip_day (_id INTEGER PRIMARY KEY, day_number INTEGER, date TEXT, trip_id INTEGER,
 sync_status INTEGER DEFAULT 0);
CREATE TABLE trip_day_activity (_id INTEGER PRIMARY KEY, day_id INTEGER, action TEXT, resource_id INTEGER,
 start_time TEXT, duration INTEGER, type TEXT);
CREATE TABLE trip_day_restaurant (_id INTEGER PRIMARY KEY, user_id INTEGER, trip_id INTEGER, day_id INTEGER,
 restaurant_id INTEGER, start_time TEXT);
CREATE TABLE trip_accommodation (_id INTEGER PRIMARY KEY, register_date TEXT, accommodation_address TEXT,
 accommodation_coordinates TEXT, accommodation_id INTEGER, checkin_time TEXT, checkout_time TEXT, is_needed INTEGER);
CREATE TABLE user_preferences (_id INTEGER PRIMARY KEY, user_id INTEGER);
CREATE TABLE user_preferences_favorites (_id INTEGER PRIMARY KEY, user_preferences_id INTEGER, resource_id INTEGER,
 modified TEXT, logical_delete INTEGER DEFAULT 0, sync_status INTEGER DEFAULT 0);
CREATE TABLE user_preferences_restaurant_type (user_preferences_id INTEGER, restaurant_type_id INTEGER);
CREATE TABLE user_preferences_attraction_category (user_preferences_id INTEGER, attraction_category_id INTEGER,
 interest INTEGER);

INSERT INTO resources_country (_id, name) VALUES
(1, 'Brasil');

INSERT INTO resources_state (_id, name, country_id) VALUES
(1, 'Rio de Janeiro', 1),
(2, 'São Paulo', 1),
(3, 'Rio Grande do Sul', 1);

INSERT INTO City (_id, name, state_id, latitude, longitude, point_of_interest, description, geographic_location, valid_radius, enabled, downloaded, public_transit, offline) VALUES
(3, 'Rio de Janeiro', 1, -22.9068, -43.1729, 'Centro', 'Sample city guide with invented places to eat, see, stay and go out in Rio de Janeiro.', '-22.9068,-43.1729', 40, 1, 0, 1, 0),
(4, 'Porto Alegre', 3, -30.0346, -51.2177, 'Centro', 'Sample city guide with invented places to eat, see, stay and go out in Porto Alegre.', '-30.0346,-51.2177', 30, 1, 0, 0, 0),
(5, 'São Paulo', 2, -23.5505, -46.6333, 'Centro', 'Sample city guide with invented places to eat, see, stay and go out in São Paulo.', '-23.5505,-46.6333', 50, 1, 0, 1, 0);

INSERT INTO resources_restaurant_type (_id, name, logical_delete) VALUES
(1, 'Italian', 0),
(2, 'Oriental', 0),
(3, 'Fast food', 0),
(4, 'Grill and meats', 0),
(5, 'Seafood', 0),
(6, 'Salads', 0);

INSERT INTO resources_attraction_category (_id, name, logical_delete, enabled) VALUES
(1, 'Parks and gardens', 0, 1),
(2, 'Beaches', 0, 1),
(3, 'Museums', 0, 1),
(4, 'Adventure', 0, 1),
(5, 'Sightseeing', 0, 1),
(6, 'Shopping', 0, 1),
(7, 'Culture', 0, 1);

INSERT INTO resources_tour_category (_id, name, logical_delete) VALUES
(1, 'Walking tours', 0),
(2, 'Boat trips', 0),
(3, 'Food tours', 0),
(4, 'Day trips', 0);

INSERT INTO resources_accommodation_facility (_id, name, logical_delete) VALUES
(1, 'Wi-Fi', 0),
(2, 'Swimming pool', 0),
(3, 'Parking', 0),
(4, 'Breakfast', 0),
(5, 'Gym', 0),
(6, 'Airport shuttle', 0);

INSERT INTO resources_price (_id, name, logical_delete) VALUES
(1, '<40', 0),
(2, '40-80', 0),
(3, '80-150', 0),
(4, '>150', 0);

INSERT INTO translations (_id, object_id, attribute_name, lang, content_type, translation) VALUES
(1, 1, 'name', 'en', 'restauranttype', 'Italian'),
(2, 1, 'name', 'pt', 'restauranttype', 'Italiana'),
(3, 1, 'name', 'es', 'restauranttype', 'Italiana'),
(4, 2, 'name', 'en', 'restauranttype', 'Oriental'),
(5, 2, 'name', 'pt', 'restauranttype', 'Oriental'),
(6, 2, 'name', 'es', 'restauranttype', 'Oriental'),
(7, 3, 'name', 'en', 'restauranttype', 'Fast food'),
(8, 3, 'name', 'pt', 'restauranttype', 'Fast food'),
(9, 3, 'name', 'es', 'restauranttype', 'Comida rápida'),
(10, 4, 'name', 'en', 'restauranttype', 'Grill and meats'),
(11, 4, 'name', 'pt', 'restauranttype', 'Carnes'),
(12, 4, 'name', 'es', 'restauranttype', 'Carnes'),
(13, 5, 'name', 'en', 'restauranttype', 'Seafood'),
(14, 5, 'name', 'pt', 'restauranttype', 'Frutos do mar'),
(15, 5, 'name', 'es', 'restauranttype', 'Mariscos'),
(16, 6, 'name', 'en', 'restauranttype', 'Salads'),
(17, 6, 'name', 'pt', 'restauranttype', 'Saladas'),
(18, 6, 'name', 'es', 'restauranttype', 'Ensaladas'),
(19, 1, 'name', 'en', 'attractioncategory', 'Parks and gardens'),
(20, 1, 'name', 'pt', 'attractioncategory', 'Parques e jardins'),
(21, 1, 'name', 'es', 'attractioncategory', 'Parques y jardines'),
(22, 2, 'name', 'en', 'attractioncategory', 'Beaches'),
(23, 2, 'name', 'pt', 'attractioncategory', 'Praias'),
(24, 2, 'name', 'es', 'attractioncategory', 'Playas'),
(25, 3, 'name', 'en', 'attractioncategory', 'Museums'),
(26, 3, 'name', 'pt', 'attractioncategory', 'Museus'),
(27, 3, 'name', 'es', 'attractioncategory', 'Museos'),
(28, 4, 'name', 'en', 'attractioncategory', 'Adventure'),
(29, 4, 'name', 'pt', 'attractioncategory', 'Aventura'),
(30, 4, 'name', 'es', 'attractioncategory', 'Aventura'),
(31, 5, 'name', 'en', 'attractioncategory', 'Sightseeing'),
(32, 5, 'name', 'pt', 'attractioncategory', 'Turístico'),
(33, 5, 'name', 'es', 'attractioncategory', 'Turístico'),
(34, 6, 'name', 'en', 'attractioncategory', 'Shopping'),
(35, 6, 'name', 'pt', 'attractioncategory', 'Compras'),
(36, 6, 'name', 'es', 'attractioncategory', 'Compras'),
(37, 7, 'name', 'en', 'attractioncategory', 'Culture'),
(38, 7, 'name', 'pt', 'attractioncategory', 'Cultural'),
(39, 7, 'name', 'es', 'attractioncategory', 'Cultural'),
(40, 1, 'name', 'en', 'tourcategory', 'Walking tours'),
(41, 1, 'name', 'pt', 'tourcategory', 'Passeios a pé'),
(42, 1, 'name', 'es', 'tourcategory', 'Paseos a pie'),
(43, 2, 'name', 'en', 'tourcategory', 'Boat trips'),
(44, 2, 'name', 'pt', 'tourcategory', 'Passeios de barco'),
(45, 2, 'name', 'es', 'tourcategory', 'Paseos en barco'),
(46, 3, 'name', 'en', 'tourcategory', 'Food tours'),
(47, 3, 'name', 'pt', 'tourcategory', 'Roteiros gastronômicos'),
(48, 3, 'name', 'es', 'tourcategory', 'Rutas gastronómicas'),
(49, 4, 'name', 'en', 'tourcategory', 'Day trips'),
(50, 4, 'name', 'pt', 'tourcategory', 'Bate-voltas'),
(51, 4, 'name', 'es', 'tourcategory', 'Excursiones de un día'),
(52, 1, 'name', 'en', 'accommodationfacility', 'Wi-Fi'),
(53, 1, 'name', 'pt', 'accommodationfacility', 'Wi-Fi'),
(54, 1, 'name', 'es', 'accommodationfacility', 'Wi-Fi'),
(55, 2, 'name', 'en', 'accommodationfacility', 'Swimming pool'),
(56, 2, 'name', 'pt', 'accommodationfacility', 'Piscina'),
(57, 2, 'name', 'es', 'accommodationfacility', 'Piscina'),
(58, 3, 'name', 'en', 'accommodationfacility', 'Parking'),
(59, 3, 'name', 'pt', 'accommodationfacility', 'Estacionamento'),
(60, 3, 'name', 'es', 'accommodationfacility', 'Aparcamiento'),
(61, 4, 'name', 'en', 'accommodationfacility', 'Breakfast'),
(62, 4, 'name', 'pt', 'accommodationfacility', 'Café da manhã'),
(63, 4, 'name', 'es', 'accommodationfacility', 'Desayuno'),
(64, 5, 'name', 'en', 'accommodationfacility', 'Gym'),
(65, 5, 'name', 'pt', 'accommodationfacility', 'Academia'),
(66, 5, 'name', 'es', 'accommodationfacility', 'Gimnasio'),
(67, 6, 'name', 'en', 'accommodationfacility', 'Airport shuttle'),
(68, 6, 'name', 'pt', 'accommodationfacility', 'Traslado aeroporto'),
(69, 6, 'name', 'es', 'accommodationfacility', 'Traslado aeropuerto');

INSERT INTO resources_district (_id, name, city_id, description, latitud, longitud, logical_delete) VALUES
(301, 'Centro', 3, 'Invented district of the sample data.', -22.89979, -43.156321, 0),
(302, 'Orla Norte', 3, 'Invented district of the sample data.', -22.890221, -43.17991, 0),
(303, 'Jardim Alto', 3, 'Invented district of the sample data.', -22.91381, -43.189479, 0),
(304, 'Vila das Flores', 3, 'Invented district of the sample data.', -22.923379, -43.16589, 0),
(401, 'Centro', 4, 'Invented district of the sample data.', -30.02759, -51.201121, 0),
(402, 'Orla Norte', 4, 'Invented district of the sample data.', -30.018021, -51.22471, 0),
(403, 'Jardim Alto', 4, 'Invented district of the sample data.', -30.04161, -51.234279, 0),
(404, 'Vila das Flores', 4, 'Invented district of the sample data.', -30.051179, -51.21069, 0),
(501, 'Centro', 5, 'Invented district of the sample data.', -23.54349, -46.616721, 0),
(502, 'Orla Norte', 5, 'Invented district of the sample data.', -23.533921, -46.64031, 0),
(503, 'Jardim Alto', 5, 'Invented district of the sample data.', -23.55751, -46.649879, 0),
(504, 'Vila das Flores', 5, 'Invented district of the sample data.', -23.567079, -46.62629, 0);

INSERT INTO resources_restaurant (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, snapshot, url_provider, district, rating, number_of_reviews, popularity, price, low_rate) VALUES
(3101, 'Cantina Ipê Roxo', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.91737, -43.193849, 0, 'Rua do Mirante, 117', 'contact@cantina-ipe-roxo-3101.example', '+55 21 5555-3101', 'http://cantina-ipe-roxo-3101.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31011.jpeg', 'http://reviews.example/place/3101', 303, 8.3, 40, 9, 2, 70),
(3102, 'Bistrô Aurora Tardia', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.931152, -43.167933, 0, 'Travessa da Garoa, 124', 'contact@bistro-aurora-tardia-3102.example', '+55 21 5555-3102', 'http://bistro-aurora-tardia-3102.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31021.jpeg', 'http://reviews.example/place/3102', 304, 9.3, 112, 1, 3, 95),
(3103, 'Cozinha Sete Mares', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.931643, -43.17781, 0, 'Rua Sete Ventos, 131', 'contact@cozinha-sete-mares-3103.example', '+55 21 5555-3103', 'http://cozinha-sete-mares-3103.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31031.jpeg', 'http://reviews.example/place/3103', 304, 6.9, 285, 7, 4, 120),
(3104, 'Casa Maré Alta', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.933253, -43.168973, 0, 'Avenida Beira-Lago, 138', 'contact@casa-mare-alta-3104.example', '+55 21 5555-3104', 'http://casa-mare-alta-3104.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31041.jpeg', 'http://reviews.example/place/3104', 304, 9.4, 325, 10, 1, 45),
(3105, 'Grelha Gaivota', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.879937, -43.168274, 0, 'Rua dos Tamarindos, 145', 'contact@grelha-gaivota-3105.example', '+55 21 5555-3105', 'http://grelha-gaivota-3105.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31051.jpeg', 'http://reviews.example/place/3105', 302, 7.4, 116, 1, 2, 70),
(3106, 'Tasca Três Colheres', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.9034, -43.19491, 0, 'Largo da Lanterna, 152', 'contact@tasca-tres-colheres-3106.example', '+55 21 5555-3106', 'http://tasca-tres-colheres-3106.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31061.jpeg', 'http://reviews.example/place/3106', 303, 7.5, 279, 2, 3, 95),
(3107, 'Cantina Pimenta Rosa', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Centro district.', -22.902545, -43.169285, 0, 'Rua das Acácias, 159', 'contact@cantina-pimenta-rosa-3107.example', '+55 21 5555-3107', 'http://cantina-pimenta-rosa-3107.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31071.jpeg', 'http://reviews.example/place/3107', 301, 8.5, 55, 10, 4, 120),
(3108, 'Bistrô Beija-flor', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.902528, -43.191628, 0, 'Avenida dos Ipês, 166', 'contact@bistro-beija-flor-3108.example', '+55 21 5555-3108', 'http://bistro-beija-flor-3108.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31081.jpeg', 'http://reviews.example/place/3108', 303, 6.4, 367, 2, 1, 45),
(3109, 'Cozinha Tucano', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Centro district.', -22.902938, -43.165759, 0, 'Rua do Mirante, 173', 'contact@cozinha-tucano-3109.example', '+55 21 5555-3109', 'http://cozinha-tucano-3109.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31091.jpeg', 'http://reviews.example/place/3109', 301, 7.8, 275, 7, 2, 70),
(3110, 'Casa Bem-te-vi', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.890166, -43.174964, 0, 'Travessa da Garoa, 180', 'contact@casa-bem-te-vi-3110.example', '+55 21 5555-3110', 'http://casa-bem-te-vi-3110.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31101.jpeg', 'http://reviews.example/place/3110', 302, 9.3, 188, 5, 3, 95),
(3111, 'Grelha Sabiá Dourado', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.921894, -43.192114, 0, 'Rua Sete Ventos, 187', 'contact@grelha-sabia-dourado-3111.example', '+55 21 5555-3111', 'http://grelha-sabia-dourado-3111.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31111.jpeg', 'http://reviews.example/place/3111', 303, 8.8, 44, 10, 4, 120),
(3112, 'Tasca Pedra Azul', 3, 'Invented sample restaurant for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.918785, -43.173193, 0, 'Avenida Beira-Lago, 194', 'contact@tasca-pedra-azul-3112.example', '+55 21 5555-3112', 'http://tasca-pedra-azul-3112.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_31121.jpeg', 'http://reviews.example/place/3112', 304, 7.2, 232, 5, 1, 45),
(4101, 'Cantina Pedra Azul', 4, 'Invented sample restaurant for the demo data of Porto Alegre, in the Vila das Flores district.', -30.056106, -51.210554, 0, 'Rua do Mirante, 817', 'contact@cantina-pedra-azul-4101.example', '+55 28 5555-4101', 'http://cantina-pedra-azul-4101.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_41011.jpeg', 'http://reviews.example/place/4101', 404, 6.4, 34, 6, 2, 70),
(4102, 'Bistrô Rede Balançante', 4, 'Invented sample restaurant for the demo data of Porto Alegre, in the Orla Norte district.', -30.02366, -51.215856, 0, 'Travessa da Garoa, 824', 'contact@bistro-rede-balancante-4102.example', '+55 28 5555-4102', 'http://bistro-rede-balancante-4102.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_41021.jpeg', 'http://reviews.example/place/4102', 402, 7.7, 400, 2, 3, 95),
(4103, 'Cozinha Jacarandá', 4, 'Invented sample restaurant for the demo data of Porto Alegre, in the Orla Norte district.', -30.011606, -51.244291, 0, 'Rua Sete Ventos, 831', 'contact@cozinha-jacaranda-4103.example', '+55 28 5555-4103', 'http://cozinha-jacaranda-4103.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_41031.jpeg', 'http://reviews.example/place/4103', 402, 6.7, 24, 2, 4, 120),
(5101, 'Cantina Gaivota', 5, 'Invented sample restaurant for the demo data of São Paulo, in the Orla Norte district.', -23.538311, -46.640239, 0, 'Rua do Mirante, 617', 'contact@cantina-gaivota-5101.example', '+55 35 5555-5101', 'http://cantina-gaivota-5101.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_51011.jpeg', 'http://reviews.example/place/5101', 502, 7.9, 154, 9, 2, 70),
(5102, 'Bistrô Três Colheres', 5, 'Invented sample restaurant for the demo data of São Paulo, in the Orla Norte district.', -23.522854, -46.656529, 0, 'Travessa da Garoa, 624', 'contact@bistro-tres-colheres-5102.example', '+55 35 5555-5102', 'http://bistro-tres-colheres-5102.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_51021.jpeg', 'http://reviews.example/place/5102', 502, 9.3, 120, 2, 3, 95),
(5103, 'Cozinha Pimenta Rosa', 5, 'Invented sample restaurant for the demo data of São Paulo, in the Jardim Alto district.', -23.575456, -46.646985, 0, 'Rua Sete Ventos, 631', 'contact@cozinha-pimenta-rosa-5103.example', '+55 35 5555-5103', 'http://cozinha-pimenta-rosa-5103.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_51031.jpeg', 'http://reviews.example/place/5103', 503, 9.3, 95, 5, 4, 120),
(5104, 'Casa Beija-flor', 5, 'Invented sample restaurant for the demo data of São Paulo, in the Centro district.', -23.535153, -46.614113, 0, 'Avenida Beira-Lago, 638', 'contact@casa-beija-flor-5104.example', '+55 35 5555-5104', 'http://casa-beija-flor-5104.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_51041.jpeg', 'http://reviews.example/place/5104', 501, 9.1, 349, 5, 1, 45),
(5105, 'Grelha Tucano', 5, 'Invented sample restaurant for the demo data of São Paulo, in the Vila das Flores district.', -23.556143, -46.631104, 0, 'Rua dos Tamarindos, 645', 'contact@grelha-tucano-5105.example', '+55 35 5555-5105', 'http://grelha-tucano-5105.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_51051.jpeg', 'http://reviews.example/place/5105', 504, 7.9, 256, 6, 2, 70);

INSERT INTO resources_attraction (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, snapshot, url_provider, district, rating, number_of_reviews, popularity, price, min_duration, max_duration) VALUES
(3201, 'Mirante Cajueiro', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.900262, -43.198508, 0, 'Travessa da Garoa, 817', 'contact@mirante-cajueiro-3201.example', '+55 21 5555-3201', 'http://mirante-cajueiro-3201.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32011.jpeg', 'http://reviews.example/place/3201', 303, 7.8, 87, 6, NULL, 60, 150),
(3202, 'Jardim Lua Cheia', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.927681, -43.173562, 0, 'Rua Sete Ventos, 824', 'contact@jardim-lua-cheia-3202.example', '+55 21 5555-3202', 'http://jardim-lua-cheia-3202.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32021.jpeg', 'http://reviews.example/place/3202', 304, 6.1, 345, 2, NULL, 75, 165),
(3203, 'Museu Vento Sul', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.890926, -43.168518, 0, 'Avenida Beira-Lago, 831', 'contact@museu-vento-sul-3203.example', '+55 21 5555-3203', 'http://museu-vento-sul-3203.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32031.jpeg', 'http://reviews.example/place/3203', 302, 9.2, 163, 6, 1, 90, 180),
(3204, 'Parque Ipê Roxo', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Centro district.', -22.895082, -43.167238, 0, 'Rua dos Tamarindos, 838', 'contact@parque-ipe-roxo-3204.example', '+55 21 5555-3204', 'http://parque-ipe-roxo-3204.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32041.jpeg', 'http://reviews.example/place/3204', 301, 8.1, 236, 2, NULL, 45, 135),
(3205, 'Praça Aurora Tardia', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Centro district.', -22.886402, -43.146219, 0, 'Largo da Lanterna, 845', 'contact@praca-aurora-tardia-3205.example', '+55 21 5555-3205', 'http://praca-aurora-tardia-3205.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32051.jpeg', 'http://reviews.example/place/3205', 301, 7.7, 343, 2, NULL, 60, 150),
(3206, 'Galeria Sete Mares', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.93316, -43.16081, 0, 'Rua das Acácias, 852', 'contact@galeria-sete-mares-3206.example', '+55 21 5555-3206', 'http://galeria-sete-mares-3206.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32061.jpeg', 'http://reviews.example/place/3206', 304, 8.3, 351, 8, 1, 75, 165),
(3207, 'Mirante Maré Alta', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.919724, -43.179753, 0, 'Avenida dos Ipês, 859', 'contact@mirante-mare-alta-3207.example', '+55 21 5555-3207', 'http://mirante-mare-alta-3207.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32071.jpeg', 'http://reviews.example/place/3207', 303, 8.4, 14, 8, NULL, 90, 180),
(3208, 'Jardim Gaivota', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.915472, -43.166245, 0, 'Rua do Mirante, 866', 'contact@jardim-gaivota-3208.example', '+55 21 5555-3208', 'http://jardim-gaivota-3208.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32081.jpeg', 'http://reviews.example/place/3208', 304, 7.8, 114, 5, NULL, 45, 135),
(3209, 'Museu Três Colheres', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.92904, -43.188043, 0, 'Travessa da Garoa, 873', 'contact@museu-tres-colheres-3209.example', '+55 21 5555-3209', 'http://museu-tres-colheres-3209.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32091.jpeg', 'http://reviews.example/place/3209', 303, 7.4, 449, 8, 1, 60, 150),
(3210, 'Parque Pimenta Rosa', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.931965, -43.175949, 0, 'Rua Sete Ventos, 880', 'contact@parque-pimenta-rosa-3210.example', '+55 21 5555-3210', 'http://parque-pimenta-rosa-3210.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32101.jpeg', 'http://reviews.example/place/3210', 304, 8, 455, 3, NULL, 75, 165),
(3211, 'Praça Beija-flor', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Centro district.', -22.887643, -43.151061, 0, 'Avenida Beira-Lago, 887', 'contact@praca-beija-flor-3211.example', '+55 21 5555-3211', 'http://praca-beija-flor-3211.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32111.jpeg', 'http://reviews.example/place/3211', 301, 7, 215, 6, NULL, 90, 180),
(3212, 'Galeria Tucano', 3, 'Invented sample attraction for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.895837, -43.180074, 0, 'Rua dos Tamarindos, 894', 'contact@galeria-tucano-3212.example', '+55 21 5555-3212', 'http://galeria-tucano-3212.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_32121.jpeg', 'http://reviews.example/place/3212', 302, 6.8, 45, 3, 1, 45, 135),
(4201, 'Mirante Tucano', 4, 'Invented sample attraction for the demo data of Porto Alegre, in the Centro district.', -30.034137, -51.213996, 0, 'Travessa da Garoa, 617', 'contact@mirante-tucano-4201.example', '+55 28 5555-4201', 'http://mirante-tucano-4201.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_42011.jpeg', 'http://reviews.example/place/4201', 401, 8.7, 470, 2, NULL, 60, 150),
(4202, 'Jardim Bem-te-vi', 4, 'Invented sample attraction for the demo data of Porto Alegre, in the Vila das Flores district.', -30.038005, -51.210948, 0, 'Rua Sete Ventos, 624', 'contact@jardim-bem-te-vi-4202.example', '+55 28 5555-4202', 'http://jardim-bem-te-vi-4202.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_42021.jpeg', 'http://reviews.example/place/4202', 404, 7.8, 265, 4, NULL, 75, 165),
(4203, 'Museu Sabiá Dourado', 4, 'Invented sample attraction for the demo data of Porto Alegre, in the Orla Norte district.', -30.023036, -51.220559, 0, 'Avenida Beira-Lago, 631', 'contact@museu-sabia-dourado-4203.example', '+55 28 5555-4203', 'http://museu-sabia-dourado-4203.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_42031.jpeg', 'http://reviews.example/place/4203', 402, 7.9, 247, 9, 1, 90, 180),
(5201, 'Mirante Aurora Tardia', 5, 'Invented sample attraction for the demo data of São Paulo, in the Jardim Alto district.', -23.575132, -46.659848, 0, 'Travessa da Garoa, 417', 'contact@mirante-aurora-tardia-5201.example', '+55 35 5555-5201', 'http://mirante-aurora-tardia-5201.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_52011.jpeg', 'http://reviews.example/place/5201', 503, 8.5, 220, 2, NULL, 60, 150),
(5202, 'Jardim Sete Mares', 5, 'Invented sample attraction for the demo data of São Paulo, in the Jardim Alto district.', -23.564365, -46.66229, 0, 'Rua Sete Ventos, 424', 'contact@jardim-sete-mares-5202.example', '+55 35 5555-5202', 'http://jardim-sete-mares-5202.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_52021.jpeg', 'http://reviews.example/place/5202', 503, 6.3, 136, 2, NULL, 75, 165),
(5203, 'Museu Maré Alta', 5, 'Invented sample attraction for the demo data of São Paulo, in the Orla Norte district.', -23.544009, -46.649956, 0, 'Avenida Beira-Lago, 431', 'contact@museu-mare-alta-5203.example', '+55 35 5555-5203', 'http://museu-mare-alta-5203.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_52031.jpeg', 'http://reviews.example/place/5203', 502, 7, 65, 8, 1, 90, 180),
(5204, 'Parque Gaivota', 5, 'Invented sample attraction for the demo data of São Paulo, in the Vila das Flores district.', -23.579807, -46.603642, 0, 'Rua dos Tamarindos, 438', 'contact@parque-gaivota-5204.example', '+55 35 5555-5204', 'http://parque-gaivota-5204.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_52041.jpeg', 'http://reviews.example/place/5204', 504, 7.5, 471, 5, NULL, 45, 135),
(5205, 'Praça Três Colheres', 5, 'Invented sample attraction for the demo data of São Paulo, in the Jardim Alto district.', -23.543198, -46.660708, 0, 'Largo da Lanterna, 445', 'contact@praca-tres-colheres-5205.example', '+55 35 5555-5205', 'http://praca-tres-colheres-5205.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_52051.jpeg', 'http://reviews.example/place/5205', 503, 8.6, 59, 3, NULL, 60, 150);

INSERT INTO resources_accommodation (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, snapshot, url_provider, district, rating, number_of_reviews, popularity, booking_allowed, star_rating, low_rate, max_rate, currency, id_in_booking, type_id, url_booking) VALUES
(3301, 'Pousada Rede Balançante', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.927722, -43.163389, 0, 'Rua Sete Ventos, 617', 'contact@pousada-rede-balancante-3301.example', '+55 21 5555-3301', 'http://pousada-rede-balancante-3301.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33011.jpeg', 'http://reviews.example/place/3301', 304, 6, 428, 10, 1, 3, 290, 580, 'BRL', 703301, 2, 'http://booking.example/hotel/703301'),
(3302, 'Hotel Jacarandá', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.925859, -43.185984, 0, 'Avenida Beira-Lago, 624', 'contact@hotel-jacaranda-3302.example', '+55 21 5555-3302', 'http://hotel-jacaranda-3302.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33021.jpeg', 'http://reviews.example/place/3302', 303, 6.5, 276, 6, 1, 4, 370, 740, 'BRL', 703302, 1, 'http://booking.example/hotel/703302'),
(3303, 'Hotel Cata-vento', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.900211, -43.183783, 0, 'Rua dos Tamarindos, 631', 'contact@hotel-cata-vento-3303.example', '+55 21 5555-3303', 'http://hotel-cata-vento-3303.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33031.jpeg', 'http://reviews.example/place/3303', 302, 6.5, 442, 9, 1, 5, 390, 780, 'BRL', 703303, 1, 'http://booking.example/hotel/703303'),
(3304, 'Albergue Cajueiro', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.879787, -43.163602, 0, 'Largo da Lanterna, 638', 'contact@albergue-cajueiro-3304.example', '+55 21 5555-3304', 'http://albergue-cajueiro-3304.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33041.jpeg', 'http://reviews.example/place/3304', 302, 8.7, 236, 9, 1, 2, 230, 460, 'BRL', 703304, 3, 'http://booking.example/hotel/703304'),
(3305, 'Pousada Lua Cheia', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.913257, -43.178961, 0, 'Rua das Acácias, 645', 'contact@pousada-lua-cheia-3305.example', '+55 21 5555-3305', 'http://pousada-lua-cheia-3305.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33051.jpeg', 'http://reviews.example/place/3305', 303, 6.4, 327, 7, 1, 3, 310, 620, 'BRL', 703305, 2, 'http://booking.example/hotel/703305'),
(3306, 'Hotel Vento Sul', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.933065, -43.198859, 0, 'Avenida dos Ipês, 652', 'contact@hotel-vento-sul-3306.example', '+55 21 5555-3306', 'http://hotel-vento-sul-3306.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33061.jpeg', 'http://reviews.example/place/3306', 303, 6.8, 86, 2, 1, 4, 330, 660, 'BRL', 703306, 1, 'http://booking.example/hotel/703306'),
(3307, 'Hotel Ipê Roxo', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.916397, -43.199745, 0, 'Rua do Mirante, 659', 'contact@hotel-ipe-roxo-3307.example', '+55 21 5555-3307', 'http://hotel-ipe-roxo-3307.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33071.jpeg', 'http://reviews.example/place/3307', 303, 6, 80, 9, 1, 5, 410, 820, 'BRL', 703307, 1, 'http://booking.example/hotel/703307'),
(3308, 'Albergue Aurora Tardia', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.930712, -43.181083, 0, 'Travessa da Garoa, 666', 'contact@albergue-aurora-tardia-3308.example', '+55 21 5555-3308', 'http://albergue-aurora-tardia-3308.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33081.jpeg', 'http://reviews.example/place/3308', 304, 6.1, 450, 4, 1, 2, 250, 500, 'BRL', 703308, 3, 'http://booking.example/hotel/703308'),
(3309, 'Pousada Sete Mares', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.899956, -43.193987, 0, 'Rua Sete Ventos, 673', 'contact@pousada-sete-mares-3309.example', '+55 21 5555-3309', 'http://pousada-sete-mares-3309.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33091.jpeg', 'http://reviews.example/place/3309', 303, 6.9, 180, 10, 1, 3, 270, 540, 'BRL', 703309, 2, 'http://booking.example/hotel/703309'),
(3310, 'Hotel Maré Alta', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.91495, -43.195529, 0, 'Avenida Beira-Lago, 680', 'contact@hotel-mare-alta-3310.example', '+55 21 5555-3310', 'http://hotel-mare-alta-3310.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33101.jpeg', 'http://reviews.example/place/3310', 303, 9.1, 241, 8, 1, 4, 350, 700, 'BRL', 703310, 1, 'http://booking.example/hotel/703310'),
(3311, 'Hotel Gaivota', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.90777, -43.197747, 0, 'Rua dos Tamarindos, 687', 'contact@hotel-gaivota-3311.example', '+55 21 5555-3311', 'http://hotel-gaivota-3311.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33111.jpeg', 'http://reviews.example/place/3311', 303, 6.4, 178, 5, 1, 5, 430, 860, 'BRL', 703311, 1, 'http://booking.example/hotel/703311'),
(3312, 'Albergue Três Colheres', 3, 'Invented sample place to stay for the demo data of Rio de Janeiro, in the Centro district.', -22.908083, -43.161377, 0, 'Largo da Lanterna, 694', 'contact@albergue-tres-colheres-3312.example', '+55 21 5555-3312', 'http://albergue-tres-colheres-3312.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_33121.jpeg', 'http://reviews.example/place/3312', 301, 7.9, 108, 9, 1, 2, 210, 420, 'BRL', 703312, 3, 'http://booking.example/hotel/703312'),
(4301, 'Pousada Três Colheres', 4, 'Invented sample place to stay for the demo data of Porto Alegre, in the Orla Norte district.', -30.00811, -51.205747, 0, 'Rua Sete Ventos, 417', 'contact@pousada-tres-colheres-4301.example', '+55 28 5555-4301', 'http://pousada-tres-colheres-4301.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_43011.jpeg', 'http://reviews.example/place/4301', 402, 9.2, 478, 5, 1, 3, 290, 580, 'BRL', 704301, 2, 'http://booking.example/hotel/704301'),
(4302, 'Hotel Pimenta Rosa', 4, 'Invented sample place to stay for the demo data of Porto Alegre, in the Centro district.', -30.009233, -51.194135, 0, 'Avenida Beira-Lago, 424', 'contact@hotel-pimenta-rosa-4302.example', '+55 28 5555-4302', 'http://hotel-pimenta-rosa-4302.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_43021.jpeg', 'http://reviews.example/place/4302', 401, 6.7, 232, 3, 1, 4, 370, 740, 'BRL', 704302, 1, 'http://booking.example/hotel/704302'),
(4303, 'Hotel Beija-flor', 4, 'Invented sample place to stay for the demo data of Porto Alegre, in the Jardim Alto district.', -30.039602, -51.224158, 0, 'Rua dos Tamarindos, 431', 'contact@hotel-beija-flor-4303.example', '+55 28 5555-4303', 'http://hotel-beija-flor-4303.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_43031.jpeg', 'http://reviews.example/place/4303', 403, 7.1, 346, 4, 1, 5, 390, 780, 'BRL', 704303, 1, 'http://booking.example/hotel/704303'),
(5301, 'Pousada Lua Cheia', 5, 'Invented sample place to stay for the demo data of São Paulo, in the Jardim Alto district.', -23.564786, -46.652431, 0, 'Rua Sete Ventos, 217', 'contact@pousada-lua-cheia-5301.example', '+55 35 5555-5301', 'http://pousada-lua-cheia-5301.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_53011.jpeg', 'http://reviews.example/place/5301', 503, 9.4, 324, 5, 1, 3, 290, 580, 'BRL', 705301, 2, 'http://booking.example/hotel/705301'),
(5302, 'Hotel Vento Sul', 5, 'Invented sample place to stay for the demo data of São Paulo, in the Jardim Alto district.', -23.548635, -46.650948, 0, 'Avenida Beira-Lago, 224', 'contact@hotel-vento-sul-5302.example', '+55 35 5555-5302', 'http://hotel-vento-sul-5302.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_53021.jpeg', 'http://reviews.example/place/5302', 503, 7.6, 347, 3, 1, 4, 370, 740, 'BRL', 705302, 1, 'http://booking.example/hotel/705302'),
(5303, 'Hotel Ipê Roxo', 5, 'Invented sample place to stay for the demo data of São Paulo, in the Vila das Flores district.', -23.564269, -46.615079, 0, 'Rua dos Tamarindos, 231', 'contact@hotel-ipe-roxo-5303.example', '+55 35 5555-5303', 'http://hotel-ipe-roxo-5303.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_53031.jpeg', 'http://reviews.example/place/5303', 504, 9.6, 21, 1, 1, 5, 390, 780, 'BRL', 705303, 1, 'http://booking.example/hotel/705303'),
(5304, 'Albergue Aurora Tardia', 5, 'Invented sample place to stay for the demo data of São Paulo, in the Vila das Flores district.', -23.579394, -46.632961, 0, 'Largo da Lanterna, 238', 'contact@albergue-aurora-tardia-5304.example', '+55 35 5555-5304', 'http://albergue-aurora-tardia-5304.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_53041.jpeg', 'http://reviews.example/place/5304', 504, 9.5, 266, 8, 1, 2, 230, 460, 'BRL', 705304, 3, 'http://booking.example/hotel/705304'),
(5305, 'Pousada Sete Mares', 5, 'Invented sample place to stay for the demo data of São Paulo, in the Vila das Flores district.', -23.565759, -46.636477, 0, 'Rua das Acácias, 245', 'contact@pousada-sete-mares-5305.example', '+55 35 5555-5305', 'http://pousada-sete-mares-5305.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_53051.jpeg', 'http://reviews.example/place/5305', 504, 8.4, 335, 7, 1, 3, 310, 620, 'BRL', 705305, 2, 'http://booking.example/hotel/705305');

INSERT INTO resources_nightlife (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, snapshot, url_provider, district, rating, number_of_reviews, popularity, price, low_rate) VALUES
(3401, 'Bar Bem-te-vi', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.915095, -43.161496, 0, 'Avenida Beira-Lago, 417', 'contact@bar-bem-te-vi-3401.example', '+55 21 5555-3401', 'http://bar-bem-te-vi-3401.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34011.jpeg', 'http://reviews.example/place/3401', 304, 9.3, 391, 9, 2, 70),
(3402, 'Clube Sabiá Dourado', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.918915, -43.164325, 0, 'Rua dos Tamarindos, 424', 'contact@clube-sabia-dourado-3402.example', '+55 21 5555-3402', 'http://clube-sabia-dourado-3402.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34021.jpeg', 'http://reviews.example/place/3402', 304, 6.3, 435, 5, 3, 95),
(3403, 'Boteco Pedra Azul', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Centro district.', -22.905696, -43.148404, 0, 'Largo da Lanterna, 431', 'contact@boteco-pedra-azul-3403.example', '+55 21 5555-3403', 'http://boteco-pedra-azul-3403.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34031.jpeg', 'http://reviews.example/place/3403', 301, 7.3, 117, 9, 4, 120),
(3404, 'Bar Rede Balançante', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.904306, -43.172738, 0, 'Rua das Acácias, 438', 'contact@bar-rede-balancante-3404.example', '+55 21 5555-3404', 'http://bar-rede-balancante-3404.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34041.jpeg', 'http://reviews.example/place/3404', 302, 8.3, 316, 4, 1, 45),
(3405, 'Choperia Jacarandá', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Centro district.', -22.888435, -43.1538, 0, 'Avenida dos Ipês, 445', 'contact@choperia-jacaranda-3405.example', '+55 21 5555-3405', 'http://choperia-jacaranda-3405.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34051.jpeg', 'http://reviews.example/place/3405', 301, 8.7, 119, 4, 2, 70),
(3406, 'Clube Cata-vento', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.905742, -43.181566, 0, 'Rua do Mirante, 452', 'contact@clube-cata-vento-3406.example', '+55 21 5555-3406', 'http://clube-cata-vento-3406.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34061.jpeg', 'http://reviews.example/place/3406', 303, 6.1, 17, 5, 3, 95),
(3407, 'Bar Cajueiro', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.908466, -43.191281, 0, 'Travessa da Garoa, 459', 'contact@bar-cajueiro-3407.example', '+55 21 5555-3407', 'http://bar-cajueiro-3407.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34071.jpeg', 'http://reviews.example/place/3407', 303, 8.2, 179, 8, 4, 120),
(3408, 'Clube Lua Cheia', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Centro district.', -22.888286, -43.159512, 0, 'Rua Sete Ventos, 466', 'contact@clube-lua-cheia-3408.example', '+55 21 5555-3408', 'http://clube-lua-cheia-3408.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34081.jpeg', 'http://reviews.example/place/3408', 301, 7.3, 189, 2, 1, 45),
(3409, 'Boteco Vento Sul', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.923572, -43.189289, 0, 'Avenida Beira-Lago, 473', 'contact@boteco-vento-sul-3409.example', '+55 21 5555-3409', 'http://boteco-vento-sul-3409.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34091.jpeg', 'http://reviews.example/place/3409', 303, 6.7, 107, 8, 2, 70),
(3410, 'Bar Ipê Roxo', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Centro district.', -22.899356, -43.148881, 0, 'Rua dos Tamarindos, 480', 'contact@bar-ipe-roxo-3410.example', '+55 21 5555-3410', 'http://bar-ipe-roxo-3410.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34101.jpeg', 'http://reviews.example/place/3410', 301, 9, 248, 6, 3, 95),
(3411, 'Choperia Aurora Tardia', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.888821, -43.197813, 0, 'Largo da Lanterna, 487', 'contact@choperia-aurora-tardia-3411.example', '+55 21 5555-3411', 'http://choperia-aurora-tardia-3411.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34111.jpeg', 'http://reviews.example/place/3411', 302, 8.4, 468, 7, 4, 120),
(3412, 'Clube Sete Mares', 3, 'Invented sample night spot for the demo data of Rio de Janeiro, in the Centro district.', -22.889862, -43.157892, 0, 'Rua das Acácias, 494', 'contact@clube-sete-mares-3412.example', '+55 21 5555-3412', 'http://clube-sete-mares-3412.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_34121.jpeg', 'http://reviews.example/place/3412', 301, 7.7, 94, 7, 1, 45),
(4401, 'Bar Sete Mares', 4, 'Invented sample night spot for the demo data of Porto Alegre, in the Jardim Alto district.', -30.0389, -51.234939, 0, 'Avenida Beira-Lago, 217', 'contact@bar-sete-mares-4401.example', '+55 28 5555-4401', 'http://bar-sete-mares-4401.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_44011.jpeg', 'http://reviews.example/place/4401', 403, 7.1, 65, 3, 2, 70),
(4402, 'Clube Maré Alta', 4, 'Invented sample night spot for the demo data of Porto Alegre, in the Orla Norte district.', -30.00823, -51.209093, 0, 'Rua dos Tamarindos, 224', 'contact@clube-mare-alta-4402.example', '+55 28 5555-4402', 'http://clube-mare-alta-4402.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_44021.jpeg', 'http://reviews.example/place/4402', 402, 7.3, 132, 3, 3, 95),
(4403, 'Boteco Gaivota', 4, 'Invented sample night spot for the demo data of Porto Alegre, in the Orla Norte district.', -30.006547, -51.234525, 0, 'Largo da Lanterna, 231', 'contact@boteco-gaivota-4403.example', '+55 28 5555-4403', 'http://boteco-gaivota-4403.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_44031.jpeg', 'http://reviews.example/place/4403', 402, 9.4, 206, 8, 4, 120),
(5401, 'Bar Jacarandá', 5, 'Invented sample night spot for the demo data of São Paulo, in the Orla Norte district.', -23.541109, -46.630546, 0, 'Avenida Beira-Lago, 17', 'contact@bar-jacaranda-5401.example', '+55 35 5555-5401', 'http://bar-jacaranda-5401.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_54011.jpeg', 'http://reviews.example/place/5401', 502, 9.2, 262, 5, 2, 70),
(5402, 'Clube Cata-vento', 5, 'Invented sample night spot for the demo data of São Paulo, in the Centro district.', -23.539235, -46.604354, 0, 'Rua dos Tamarindos, 24', 'contact@clube-cata-vento-5402.example', '+55 35 5555-5402', 'http://clube-cata-vento-5402.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_54021.jpeg', 'http://reviews.example/place/5402', 501, 7.2, 429, 3, 3, 95),
(5403, 'Boteco Cajueiro', 5, 'Invented sample night spot for the demo data of São Paulo, in the Jardim Alto district.', -23.556218, -46.642447, 0, 'Largo da Lanterna, 31', 'contact@boteco-cajueiro-5403.example', '+55 35 5555-5403', 'http://boteco-cajueiro-5403.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_54031.jpeg', 'http://reviews.example/place/5403', 503, 6.2, 69, 1, 4, 120),
(5404, 'Bar Lua Cheia', 5, 'Invented sample night spot for the demo data of São Paulo, in the Vila das Flores district.', -23.576257, -46.618847, 0, 'Rua das Acácias, 38', 'contact@bar-lua-cheia-5404.example', '+55 35 5555-5404', 'http://bar-lua-cheia-5404.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_54041.jpeg', 'http://reviews.example/place/5404', 504, 6.9, 86, 1, 1, 45),
(5405, 'Choperia Vento Sul', 5, 'Invented sample night spot for the demo data of São Paulo, in the Vila das Flores district.', -23.575431, -46.612824, 0, 'Avenida dos Ipês, 45', 'contact@choperia-vento-sul-5405.example', '+55 35 5555-5405', 'http://choperia-vento-sul-5405.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_54051.jpeg', 'http://reviews.example/place/5405', 504, 9.1, 346, 5, 2, 70);

INSERT INTO resources_tour (_id, name, city_id, description, latitud, longitud, logical_delete, address, email, phone, url, snapshot, url_provider, district, rating, number_of_reviews, popularity, highlights, start_time, duration, low_rate, max_rate, currency) VALUES
(3501, 'Passeio Pimenta Rosa', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.889452, -43.182949, 0, 'Rua dos Tamarindos, 217', 'contact@passeio-pimenta-rosa-3501.example', '+55 21 5555-3501', 'http://passeio-pimenta-rosa-3501.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35011.jpeg', 'http://reviews.example/place/3501', 302, 8.9, 372, 7, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 95, 175, 'BRL'),
(3502, 'Roteiro Beija-flor', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Centro district.', -22.90901, -43.158299, 0, 'Largo da Lanterna, 224', 'contact@roteiro-beija-flor-3502.example', '+55 21 5555-3502', 'http://roteiro-beija-flor-3502.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35021.jpeg', 'http://reviews.example/place/3502', 301, 6.3, 84, 3, 'Small group, local guide, stops at Jardim Alto.', '14:00', 240, 130, 210, 'BRL'),
(3503, 'Caminhada Tucano', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.877213, -43.201247, 0, 'Rua das Acácias, 231', 'contact@caminhada-tucano-3503.example', '+55 21 5555-3503', 'http://caminhada-tucano-3503.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35031.jpeg', 'http://reviews.example/place/3503', 302, 8.1, 241, 3, 'Small group, local guide, stops at Vila das Flores.', '18:30', 480, 165, 245, 'BRL'),
(3504, 'Passeio Bem-te-vi', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Centro district.', -22.900106, -43.167148, 0, 'Avenida dos Ipês, 238', 'contact@passeio-bem-te-vi-3504.example', '+55 21 5555-3504', 'http://passeio-bem-te-vi-3504.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35041.jpeg', 'http://reviews.example/place/3504', 301, 7.7, 182, 3, 'Small group, local guide, stops at Centro.', '08:30', 120, 200, 280, 'BRL'),
(3505, 'Roteiro Sabiá Dourado', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.90388, -43.195041, 0, 'Rua do Mirante, 245', 'contact@roteiro-sabia-dourado-3505.example', '+55 21 5555-3505', 'http://roteiro-sabia-dourado-3505.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35051.jpeg', 'http://reviews.example/place/3505', 303, 6.1, 374, 2, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 60, 140, 'BRL'),
(3506, 'Excursão Pedra Azul', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Centro district.', -22.905205, -43.146883, 0, 'Travessa da Garoa, 252', 'contact@excursao-pedra-azul-3506.example', '+55 21 5555-3506', 'http://excursao-pedra-azul-3506.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35061.jpeg', 'http://reviews.example/place/3506', 301, 7.6, 449, 4, 'Small group, local guide, stops at Jardim Alto.', '14:00', 240, 95, 175, 'BRL'),
(3507, 'Passeio Rede Balançante', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.887231, -43.190237, 0, 'Rua Sete Ventos, 259', 'contact@passeio-rede-balancante-3507.example', '+55 21 5555-3507', 'http://passeio-rede-balancante-3507.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35071.jpeg', 'http://reviews.example/place/3507', 302, 6.9, 152, 9, 'Small group, local guide, stops at Vila das Flores.', '18:30', 480, 130, 210, 'BRL'),
(3508, 'Roteiro Jacarandá', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.922368, -43.167714, 0, 'Avenida Beira-Lago, 266', 'contact@roteiro-jacaranda-3508.example', '+55 21 5555-3508', 'http://roteiro-jacaranda-3508.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35081.jpeg', 'http://reviews.example/place/3508', 304, 6.9, 217, 3, 'Small group, local guide, stops at Centro.', '08:30', 120, 165, 245, 'BRL'),
(3509, 'Caminhada Cata-vento', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Vila das Flores district.', -22.933146, -43.158505, 0, 'Rua dos Tamarindos, 273', 'contact@caminhada-cata-vento-3509.example', '+55 21 5555-3509', 'http://caminhada-cata-vento-3509.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35091.jpeg', 'http://reviews.example/place/3509', 304, 9.2, 342, 10, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 200, 280, 'BRL'),
(3510, 'Passeio Cajueiro', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.887897, -43.171894, 0, 'Largo da Lanterna, 280', 'contact@passeio-cajueiro-3510.example', '+55 21 5555-3510', 'http://passeio-cajueiro-3510.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35101.jpeg', 'http://reviews.example/place/3510', 302, 9, 452, 9, 'Small group, local guide, stops at Jardim Alto.', '14:00', 240, 60, 140, 'BRL'),
(3511, 'Roteiro Lua Cheia', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Jardim Alto district.', -22.928954, -43.19379, 0, 'Rua das Acácias, 287', 'contact@roteiro-lua-cheia-3511.example', '+55 21 5555-3511', 'http://roteiro-lua-cheia-3511.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35111.jpeg', 'http://reviews.example/place/3511', 303, 7.8, 449, 8, 'Small group, local guide, stops at Vila das Flores.', '18:30', 480, 95, 175, 'BRL'),
(3512, 'Excursão Vento Sul', 3, 'Invented sample guided tour for the demo data of Rio de Janeiro, in the Orla Norte district.', -22.89021, -43.166387, 0, 'Avenida dos Ipês, 294', 'contact@excursao-vento-sul-3512.example', '+55 21 5555-3512', 'http://excursao-vento-sul-3512.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/3/thumbnails/256_256/photo_35121.jpeg', 'http://reviews.example/place/3512', 302, 8.8, 79, 3, 'Small group, local guide, stops at Centro.', '08:30', 120, 130, 210, 'BRL'),
(4501, 'Passeio Vento Sul', 4, 'Invented sample guided tour for the demo data of Porto Alegre, in the Vila das Flores district.', -30.054832, -51.20763, 0, 'Rua dos Tamarindos, 17', 'contact@passeio-vento-sul-4501.example', '+55 28 5555-4501', 'http://passeio-vento-sul-4501.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_45011.jpeg', 'http://reviews.example/place/4501', 404, 6.8, 364, 7, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 95, 175, 'BRL'),
(4502, 'Roteiro Ipê Roxo', 4, 'Invented sample guided tour for the demo data of Porto Alegre, in the Orla Norte district.', -30.004956, -51.223471, 0, 'Largo da Lanterna, 24', 'contact@roteiro-ipe-roxo-4502.example', '+55 28 5555-4502', 'http://roteiro-ipe-roxo-4502.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_45021.jpeg', 'http://reviews.example/place/4502', 402, 7.5, 185, 6, 'Small group, local guide, stops at Jardim Alto.', '14:00', 240, 130, 210, 'BRL'),
(4503, 'Caminhada Aurora Tardia', 4, 'Invented sample guided tour for the demo data of Porto Alegre, in the Vila das Flores district.', -30.059068, -51.225743, 0, 'Rua das Acácias, 31', 'contact@caminhada-aurora-tardia-4503.example', '+55 28 5555-4503', 'http://caminhada-aurora-tardia-4503.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/4/thumbnails/256_256/photo_45031.jpeg', 'http://reviews.example/place/4503', 404, 7.2, 237, 8, 'Small group, local guide, stops at Vila das Flores.', '18:30', 480, 165, 245, 'BRL'),
(5501, 'Passeio Sabiá Dourado', 5, 'Invented sample guided tour for the demo data of São Paulo, in the Centro district.', -23.544573, -46.621739, 0, 'Rua dos Tamarindos, 717', 'contact@passeio-sabia-dourado-5501.example', '+55 35 5555-5501', 'http://passeio-sabia-dourado-5501.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_55011.jpeg', 'http://reviews.example/place/5501', 501, 6.2, 97, 3, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 95, 175, 'BRL'),
(5502, 'Roteiro Pedra Azul', 5, 'Invented sample guided tour for the demo data of São Paulo, in the Jardim Alto district.', -23.564358, -46.663083, 0, 'Largo da Lanterna, 724', 'contact@roteiro-pedra-azul-5502.example', '+55 35 5555-5502', 'http://roteiro-pedra-azul-5502.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_55021.jpeg', 'http://reviews.example/place/5502', 503, 7.3, 171, 9, 'Small group, local guide, stops at Jardim Alto.', '14:00', 240, 130, 210, 'BRL'),
(5503, 'Caminhada Rede Balançante', 5, 'Invented sample guided tour for the demo data of São Paulo, in the Jardim Alto district.', -23.561088, -46.661233, 0, 'Rua das Acácias, 731', 'contact@caminhada-rede-balancante-5503.example', '+55 35 5555-5503', 'http://caminhada-rede-balancante-5503.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_55031.jpeg', 'http://reviews.example/place/5503', 503, 9.2, 114, 6, 'Small group, local guide, stops at Vila das Flores.', '18:30', 480, 165, 245, 'BRL'),
(5504, 'Passeio Jacarandá', 5, 'Invented sample guided tour for the demo data of São Paulo, in the Jardim Alto district.', -23.569523, -46.64318, 0, 'Avenida dos Ipês, 738', 'contact@passeio-jacaranda-5504.example', '+55 35 5555-5504', 'http://passeio-jacaranda-5504.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_55041.jpeg', 'http://reviews.example/place/5504', 503, 6.3, 145, 9, 'Small group, local guide, stops at Centro.', '08:30', 120, 200, 280, 'BRL'),
(5505, 'Roteiro Cata-vento', 5, 'Invented sample guided tour for the demo data of São Paulo, in the Orla Norte district.', -23.541139, -46.648409, 0, 'Rua do Mirante, 745', 'contact@roteiro-cata-vento-5505.example', '+55 35 5555-5505', 'http://roteiro-cata-vento-5505.example', 'http://127.0.0.1:8765/media/mobile/resourcephotos/5/thumbnails/256_256/photo_55051.jpeg', 'http://reviews.example/place/5505', 502, 8.8, 49, 5, 'Small group, local guide, stops at Orla Norte.', '09:00', 180, 60, 140, 'BRL');

INSERT INTO resources_restaurant_types (restaurant_id, type_id) VALUES
(3101, 2),
(3101, 4),
(3102, 3),
(3103, 4),
(3103, 6),
(3104, 5),
(3105, 2),
(3105, 6),
(3106, 1),
(3107, 2),
(3107, 4),
(3108, 3),
(3109, 4),
(3109, 6),
(3110, 5),
(3111, 2),
(3111, 6),
(3112, 1),
(4101, 2),
(4101, 4),
(4102, 3),
(4103, 4),
(4103, 6),
(5101, 2),
(5101, 4),
(5102, 3),
(5103, 4),
(5103, 6),
(5104, 5),
(5105, 2),
(5105, 6);

INSERT INTO resources_attraction_categories (attraction_id, category_id) VALUES
(3201, 2),
(3201, 5),
(3202, 3),
(3202, 6),
(3203, 4),
(3203, 7),
(3204, 1),
(3204, 5),
(3205, 2),
(3205, 6),
(3206, 3),
(3206, 7),
(3207, 1),
(3207, 4),
(3208, 2),
(3208, 5),
(3209, 3),
(3209, 6),
(3210, 4),
(3210, 7),
(3211, 1),
(3211, 5),
(3212, 2),
(3212, 6),
(4201, 2),
(4201, 5),
(4202, 3),
(4202, 6),
(4203, 4),
(4203, 7),
(5201, 2),
(5201, 5),
(5202, 3),
(5202, 6),
(5203, 4),
(5203, 7),
(5204, 1),
(5204, 5),
(5205, 2),
(5205, 6);

-- two photos per place; photo ids are place id * 10 + 1 and + 2
INSERT INTO resources_images (_id, resource_id, url_image, url_thumbnail, provider_id)
 SELECT p._id * 10 + n.column1, p._id,
  'http://127.0.0.1:8765/media/mobile/resourcephotos/' || p.city_id || '/thumbnails/650_475/photo_' || (p._id * 10 + n.column1) || '.jpeg',
  'http://127.0.0.1:8765/media/mobile/resourcephotos/' || p.city_id || '/thumbnails/128_128/photo_' || (p._id * 10 + n.column1) || '.jpeg', 1
 FROM (SELECT _id, city_id FROM resources_restaurant UNION ALL SELECT _id, city_id FROM resources_attraction
  UNION ALL SELECT _id, city_id FROM resources_accommodation UNION ALL SELECT _id, city_id FROM resources_nightlife
  UNION ALL SELECT _id, city_id FROM resources_tour) p, (VALUES (1), (2)) n;
-- opening hours, weekday 1 = Monday .. 7 = Sunday
INSERT INTO resources_schedule (resource_id, weekday, start_morning, end_morning, start_afternoon, end_afternoon, start_evening, end_evening)
 SELECT r._id, w.column1, NULL, NULL, '12:00', '15:30', '19:00', '23:30' FROM resources_restaurant r, (VALUES (1), (2), (3), (4), (5), (6), (7)) w;
INSERT INTO resources_schedule (resource_id, weekday, start_morning, end_morning, start_afternoon, end_afternoon, start_evening, end_evening)
 SELECT a._id, w.column1, '09:00', '12:30', '13:30', '18:00', NULL, NULL FROM resources_attraction a, (VALUES (2), (3), (4), (5), (6), (7)) w;
INSERT INTO resources_schedule (resource_id, weekday, start_morning, end_morning, start_afternoon, end_afternoon, start_evening, end_evening)
 SELECT b._id, w.column1, NULL, NULL, NULL, NULL, '21:00', '03:00' FROM resources_nightlife b, (VALUES (3), (4), (5), (6), (7)) w;
INSERT INTO resources_schedule (resource_id, weekday, start_morning, end_morning, start_afternoon, end_afternoon, start_evening, end_evening)
 SELECT t._id, w.column1, '08:00', '12:00', '13:00', '18:00', NULL, NULL FROM resources_tour t, (VALUES (1), (2), (3), (4), (5), (6), (7)) w;
