/*
 * Turns an RSQL string into a JPA CriteriaQuery against an in-memory H2 table of TestPatient rows,
 * adds a JpaSorter order, and checks both the rows selected and their order. The dictionary maps
 * patient.name and patient.age to entity attributes. The visitor builds the query and exposes its
 * root, and the sorter uses that root for its orders.
 */
package com.lorratec.rsql.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.tennaito.rsql.builder.SimpleBuilderTools;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaQuery;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CustomizedJpaCriteriaQueryVisitorTest {

	private static SessionFactory sessionFactory;
	private static EntityManager entityManager;

	@BeforeAll
	static void startDatabase() {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, and
		// create-drop builds the table from TestPatient.
		sessionFactory = new Configuration()
				.addAnnotatedClass(TestPatient.class)
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:rsql;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop")
				.buildSessionFactory();
		// One entity manager is shared by the test and closed in stopDatabase; the rows are
		// committed so the query sees them.
		entityManager = sessionFactory.createEntityManager();
		entityManager.getTransaction().begin();
		// Ages are chosen around the btw bounds: 40 and 45 twice fall inside 40..45, and 46 falls
		// just outside.
		entityManager.persist(new TestPatient(1L, "anna", 30));
		entityManager.persist(new TestPatient(2L, "bob", 40));
		entityManager.persist(new TestPatient(3L, "eve", 45));
		entityManager.persist(new TestPatient(4L, "carl", 45));
		entityManager.persist(new TestPatient(5L, "dora", 50));
		entityManager.persist(new TestPatient(6L, "fred", 46));
		entityManager.getTransaction().commit();
	}

	@AfterAll
	static void stopDatabase() {
		entityManager.close();
		sessionFactory.close();
	}

	@Test
	void rsqlQueryWithBetweenAndSortSelectsOrderedRows() throws Exception {
		QueryFieldsDictionary<String> dictionary = new QueryFieldsDictionary<>();
		dictionary.addQueryFieldMapper(QueryField.PATIENT_NAME, "name");
		dictionary.addQueryFieldMapper(QueryField.PATIENT_AGE, "age");

		CustomizedJpaCriteriaQueryVisitor<TestPatient> visitor = new CustomizedJpaCriteriaQueryVisitor<>(dictionary);
		SimpleBuilderTools tools = new SimpleBuilderTools();
		// The visitor builds its predicates through the project's strategy, set in the tools
		// before the query is visited.
		tools.setPredicateBuilder(new LorratecPredicateBuilderStrategy());
		visitor.setBuilderTools(tools);

		// btw(40,45) keeps bob 40, eve 45 and carl 45, while fred 46 is dropped; the OR adds dora
		// 50.
		CriteriaQuery<TestPatient> query = RsqlQueryUtils.getRootNode("patient.age=btw=(40,45),patient.name==dora")
				.accept(visitor, entityManager);
		// Orders must use the visitor's root, the one the query selects from. Age descending then
		// name ascending gives dora, carl, eve, bob.
		query.orderBy(new JpaSorter<TestPatient>(dictionary, "-patient.age,+patient.name")
				.getOrders(visitor.getRoot(), entityManager.getCriteriaBuilder()));

		List<String> names = entityManager.createQuery(query).getResultList().stream()
				.map(TestPatient::getName).collect(Collectors.toList());
		assertEquals(Arrays.asList("dora", "carl", "eve", "bob"), names);
	}
}
