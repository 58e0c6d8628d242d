/*
 * JUnit tests that run the service proxies against a ReviewServer started on a free port before
 * every test and stopped after it, so no review, comment or participant carries over between
 * tests. Requests are built either with bean from name/value pairs or with ServiceFactory.create
 * and setters. Results are checked through the returned beans and, where the server exposes them,
 * through its public fields customFields and pokes.
 */
package com.welvitro.jsonrpc;

import static com.welvitro.stubs.ReviewServer.bean;
import static org.junit.Assert.*;

import com.welvitro.jsonrpc.ServerInfoService.SystemGlobalValuesRequest;
import com.welvitro.jsonrpc.group.HasGuid;
import com.welvitro.jsonrpc.review.*;
import com.welvitro.jsonrpc.review.ReviewCommentsResponse.Conversation;
import com.welvitro.jsonrpc.systemadmin.CustomFieldDefinitionRequest;
import com.welvitro.jsonrpc.user.ClientBuildRequest;
import com.welvitro.stubs.ReviewServer;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServicesTest
{
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own server,
     * started in startServer.
     */
    private final ReviewServer server = new ReviewServer();

    private ServiceFactory factory;

    /**
     * Proxy bound to the current test's server; it is set in startServer and stays null until that
     * runs.
     */
    private ReviewService review;

    @Before
    public void startServer() throws IOException
    {
        server.start(SmartBearUtils.getFreePort());
        factory = new ServiceFactory(server.getUrl());
        review = factory.getService(ReviewService.class);
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    /** @return a request on the review with those of the fields below that its type has */
    private static <T extends HasReviewId> T at(Class<T> type, int reviewId, String comment)
    {
        // These values are fixed, so every location built here points at the same place of the
        // review. The comments test relies on this when it expects a second line comment to join
        // the first line's conversation.
        return bean(type, "reviewId", reviewId, "scmPath", "a.txt", "line", 3, "x", 1, "y", 2, "row", 1, "column", 2,
            "label", "Title", "conversationId", 1, "comment", comment);
    }

    private int createReview(String title)
    {
        // Returns the id the server assigned, which later calls use to address this review.
        return review.createReview(bean(CreateReviewRequest.class, "title", title)).getReviewId();
    }

    /**
     * Creates one comment per location kind. The comments test expects them back as six
     * conversations in this order, with the review conversation first.
     */
    private void commentAtEachKind(int id)
    {
        review.createReviewComment(at(ReviewCommentRequest.class, id, "review"));
        review.createOverallComment(at(VersionCommentRequest.class, id, "version"));
        review.createLineComment(at(LineCommentRequest.class, id, "line"));
        review.createCoordinateComment(at(CoordinateCommentRequest.class, id, "coordinate"));
        review.createCellComment(at(CellCommentRequest.class, id, "cell"));
        review.createLabelComment(at(LabelCommentRequest.class, id, "label"));
    }

    @Test
    public void serverInformation()
    {
        ServerInfoService info = factory.getService(ServerInfoService.class);
        // Each call returns a response bean, and its value is compared with the constant
        // ReviewServer publishes.
        assertEquals(ReviewServer.VERSION, info.getVersion().getVersion());
        assertEquals(ReviewServer.SERVER_BUILD, (int)info.getServerBuild().getServerBuild());
        assertEquals(ReviewServer.MINIMUM_CLIENT_BUILD, (int)info.getMinimumJavaClientBuild().getMinimumJavaClientBuild());
        SystemGlobalValuesRequest request = ServiceFactory.create(SystemGlobalValuesRequest.class);
        // Asks for one known and one unknown name; the expected map holds only hostName, so an
        // unknown name is left out rather than failing the call.
        request.setSystemGlobalValuesNames(List.of("hostName", "unknown"));
        assertEquals(Map.of("hostName", SmartBearUtils.getLocalHostName()),
            info.getSystemGlobalValues(request).getSystemGlobalValues());
    }

    @Test
    public void admin()
    {
        SystemAdminService admin = factory.getService(SystemAdminService.class);
        CustomFieldDefinitionRequest field = ServiceFactory.create(CustomFieldDefinitionRequest.class);
        field.setName("Severity");
        field.setValues(List.of("Major", "Minor"));
        admin.editCustomField(field);
        // Reads the server's customFields directly, to check that the edit reached the server and
        // not only that the call returned.
        assertEquals(List.of("Major", "Minor"), server.customFields.get("Severity").getValues());
        assertEquals(List.of("*.png", "*.jar", "*.zip"), admin.getBinaryFilePatternsResponse().getPatterns());
    }

    @Test
    public void reviews()
    {
        int id = createReview("First");
        // EditReviewRequest joins the review id with the title of CreateReviewRequest, so one bean
        // renames the review.
        review.editReview(bean(EditReviewRequest.class, "reviewId", id, "title", "Second"));
        review.createReviewComment(at(ReviewCommentRequest.class, id, "A comment"));
        review.createLineDefect(at(LineDefectRequest.class, id, "A defect"));
        ReviewSummary summary = review.getReviewSummary(at(ReviewSummaryRequest.class, id, ""));
        // One comment and one defect were created, and both counts are expected to be 1, so the
        // defect does not add to the comment count.
        assertEquals(List.of(1, 1), List.of(summary.getCommentCount(), summary.getDefectCount()));
        assertEquals("Second", review.findReviewById(at(ReviewFindByIdRequest.class, id, "")).getTitle());
        review.deleteReview(at(DeleteReviewRequest.class, id, ""));
        // After deletion the lookup is expected to fail with an IllegalArgumentException whose
        // message names the review id.
        assertEquals("No review " + id, assertThrows(IllegalArgumentException.class,
            () -> review.findReviewById(at(ReviewFindByIdRequest.class, id, ""))).getMessage());
    }

    @Test
    public void phases()
    {
        int id = createReview("Phases");
        // One request is reused by every phase change that needs only the review id.
        ReviewPhaseRequest request = at(ReviewPhaseRequest.class, id, "");
        List<String> phases = new ArrayList<>();
        // Each call runs in order and the phase is read right after it, so the expected list pairs
        // entry by entry with these calls.
        for (Runnable call : List.<Runnable>of(
            () -> review.moveReviewToAnnotatePhase(at(MoveReviewToAnnotatePhaseRequest.class, id, "")),
            () -> review.finishReviewPhase(request), () -> review.waitOnPhase(request),
            () -> review.finishReviewPhase(request), () -> review.finishReviewPhase(request),
            () -> review.reopen(request), () -> review.cancel(request),
            () -> review.reject(at(RejectReviewRequest.class, id, "")),
            () -> review.saveAllandClose(at(CommitDatabaseRequest.class, id, ""))))
        {
            call.run();
            phases.add(review.findReviewById(at(ReviewFindByIdRequest.class, id, "")).getPhase());
        }
        // Trace: moving to annotate gives Annotating, finishing gives Inspection, waitOnPhase
        // gives Rework, and finishing returns to Inspection. Finishing again gives Completed and
        // reopen goes back to Inspection. Cancel, reject and saveAllandClose then give Cancelled,
        // Rejected and Completed.
        assertEquals(List.of("Annotating", "Inspection", "Rework", "Inspection", "Completed",
            "Inspection", "Cancelled", "Rejected", "Completed"), phases);
    }

    @Test
    public void findByChangelist()
    {
        int held = createReview("Holds it");
        int open = createReview("Open");
        // A third review is cancelled so that the query for reviews that can still take
        // changelists must leave it out.
        review.cancel(at(ReviewPhaseRequest.class, createReview("Cancelled"), ""));
        // Only the review "Holds it" gets the GIT changelist with commit c1, and that changelist
        // has no versions.
        review.addFiles(bean(AddFilesRequest.class, "reviewId", held, "changelists", List.of(Map.of("scmToken", "GIT",
            "commitId", "c1", "versions", List.of()))));
        ReviewsFindByScmChangelistRequest find = bean(ReviewsFindByScmChangelistRequest.class, "scmToken",
            ScmToken.GIT, "commitId", "c1");
        assertEquals(held, (int)review.findReviewsByScmChangelist(find).getReviews().get(0).getReviewId());
        // Only "Open" is expected here: the review already holding c1 and the cancelled review are
        // both left out.
        assertEquals(List.of(open), review.getReviewsCanUploadChangelists(find).getReviews().stream()
            .map(ReviewInfo::getReviewId).toList());
    }

    @Test
    public void content()
    {
        // No reviewId is given, so addFiles is expected to create the review and return its id.
        // The first version sets every field, including a previous version at commit c0, while the
        // second has only a path and an action.
        AddFilesRequest addFiles = bean(AddFilesRequest.class, "changelists", List.of(Map.of("versions", List.of(
            Map.of("scmPath", "a.txt", "localPath", "/a.txt", "action", "MODIFIED", "source", "LOCAL",
                "previousVersion", Map.of("commitId", "c0")), Map.of("scmPath", "b.txt", "action", "ADDED")))));
        int id = review.addFiles(addFiles).getReviewId();
        AddUrlsRequest addUrls = bean(AddUrlsRequest.class, "reviewId", id, "urls", List.of("https://docs.test/spec"));
        review.addUrls(addUrls);
        // The addUrls request is reused because it carries the review id; the URL is expected as
        // the third version, after a.txt and b.txt, with the URL as its scmPath.
        List<VersionDescriptor> versions = review.getVersions(addUrls).getVersions();
        VersionDescriptor first = versions.get(0);
        assertEquals(List.of(Action.MODIFIED, Source.LOCAL, "c0", "https://docs.test/spec"), List.of(first.getAction(),
            first.getSource(), first.getPreviousVersion().getCommitId(), versions.get(2).getScmPath()));
        assertEquals(Action.ADDED, review.getReviewFile(bean(ReviewFileRequest.class, "reviewId", id, "scmPath",
            "b.txt")).getVersions().get(0).getAction());
        // Only a.txt had a localPath, so a single local path is expected.
        assertEquals(List.of("/a.txt"), review.getLocalFiles(at(LocalFilesRequest.class, id, "")).getLocalPaths());
    }

    /**
     * Builds a request that gives one login the role reviewer on the review.
     */
    private static AssignmentsRequest assignment(int id, String login)
    {
        return bean(AssignmentsRequest.class, "reviewId", id, "assignments", Map.of(login, "reviewer"));
    }

    @Test
    public void participants()
    {
        int id = createReview("People");
        // Trace: ann is added, setAssignments replaces everyone with bob, cid is added and then
        // removed, and dan goes to another review. So only bob remains on this review.
        review.updateAssignments(assignment(id, "ann"));
        review.setAssignments(assignment(id, "bob"));
        review.updateAssignments(assignment(id, "cid"));
        review.removeAssignments(assignment(id, "cid"));
        review.updateAssignments(assignment(createReview("Other"), "dan"));
        assertEquals(Map.of("bob", "reviewer"), review.getParticipants(at(LocalFilesRequest.class, id, ""))
            .getParticipants());

        review.assignReviewPool(bean(AssignReviewPoolRequest.class, "reviewId", id, "guid", "pool"));
        // Once the review is in pool "pool", the pool's possible participants are expected to be
        // the review's own participants, here only bob.
        assertEquals(List.of("bob"), review.getPossibleParticipants(bean(HasGuid.class, "guid", "pool"))
            .getParticipants());
        // Recent participants are expected newest first and cut to the limit of 2. Assignments ran
        // ann, bob, cid, dan, so dan and cid come back, and cid counts even though it was removed.
        assertEquals(List.of("dan", "cid"), review.getRecentParticipants(bean(RecentParticipantRequest.class,
            "limit", 2)).getParticipants());
        review.pokeParticipants(at(PokeParticipantsRequest.class, id, ""));
        // The server's pokes hold each reminder it sent, so only bob, the one remaining
        // participant, was reminded.
        assertEquals(List.of("Poke bob on review " + id), server.pokes);
    }

    @Test
    public void templates()
    {
        // A client at the minimum build is expected to see two templates, and one build below the
        // minimum to be refused.
        ClientBuildRequest build = bean(ClientBuildRequest.class, "clientBuild", ReviewServer.MINIMUM_CLIENT_BUILD);
        assertEquals(2, review.getReviewTemplates(build).getTemplates().size());
        // The same bean is changed in place and sent again.
        build.setClientBuild(ReviewServer.MINIMUM_CLIENT_BUILD - 1);
        assertThrows(IllegalArgumentException.class, () -> review.getReviewTemplates(build));
        ReviewTemplateRequest request = bean(ReviewTemplateRequest.class, "name", "Quick");
        assertEquals("Quick", review.getReviewTemplate(request).getName());
        // An unknown template name is expected to be refused the same way.
        request.setName("None");
        assertThrows(IllegalArgumentException.class, () -> review.getReviewTemplate(request));
    }

    @Test
    public void comments()
    {
        int id = createReview("Comments");
        commentAtEachKind(id);
        // This comment gets the same scmPath and line from at, so it joins the line conversation;
        // its id is kept for the redaction below.
        int second = review.createLineComment(at(LineCommentRequest.class, id, "line again")).getCommentId();
        // at sets conversationId 1, the review conversation made first by commentAtEachKind, so
        // the reply is expected there.
        review.createCommentAtConversation(at(ConversationCommentRequest.class, id, "reply"));
        // Redaction keeps the comment's place in its conversation but shows "(redacted)" as its
        // text, as the expected list shows.
        review.redactComment(bean(RedactCommentRequest.class, "commentId", second));
        assertEquals(List.of(List.of("review", "reply"), List.of("version"), List.of("line", "(redacted)"),
            List.of("coordinate"), List.of("cell"), List.of("label")), review.getComments(at(
            ReviewCommentsRequest.class, id, "")).getConversations().stream().map(Conversation::getComments).toList());
    }

    @Test
    public void defects()
    {
        int id = createReview("Defects");
        review.createReviewDefect(at(ReviewDefectRequest.class, id, "review"));
        review.createOverallDefect(at(VersionDefectRequest.class, id, "version"));
        int line = review.createLineDefect(at(LineDefectRequest.class, id, "line")).getDefectId();
        int point = review.createCoordinateDefect(at(CoordinateDefectRequest.class, id, "point")).getDefectId();
        review.createCellDefect(at(CellDefectRequest.class, id, "cell"));
        review.createLabelDefect(at(LabelDefectRequest.class, id, "label"));
        review.createDefectAtConversation(at(ConversationDefectRequest.class, id, "again"));
        // The defect id is set after the bean is built because at passes no defectId.
        EditDefectRequest edit = at(EditDefectRequest.class, id, "edited");
        edit.setDefectId(line);
        review.editDefect(edit);
        review.markDefect(bean(MarkDefectRequest.class, "defectId", line, "state", "fixed"));
        DeleteDefectRequest delete = bean(DeleteDefectRequest.class, "defectId", point);
        review.deleteDefect(delete);
        assertEquals(List.of("1 review open", "2 version open", "3 edited fixed", "5 cell open", "6 label open",
            "1 again open"), review.getDefects(at(LocalFilesRequest.class, id, "")).getDefects().stream()
            .map(d -> d.getConversationId() + " " + d.getComment() + " " + d.getState()).toList());
        // Deleting the same defect twice is expected to fail.
        assertThrows(IllegalArgumentException.class, () -> review.deleteDefect(delete));
    }

    @Test
    public void conversations()
    {
        int id = createReview("Conversations");
        commentAtEachKind(id);
        int other = createReview("Other");
        review.createReviewComment(at(ReviewCommentRequest.class, other, "other"));
        // Conversation ids are expected to count across reviews: the first review took ids 1 to 6,
        // so the other review's only conversation is 7.
        ConversationLocation seventh = at(ConversationLocation.class, other, "");
        seventh.setConversationId(7);
        review.acceptConversation(seventh);
        review.markConversationRead(seventh);
        // Each pair below finds a conversation of the first review by its location kind, not by
        // id.
        review.acceptReviewConversation(at(ReviewLocation.class, id, ""));
        review.markReviewConversationRead(at(ReviewLocation.class, id, ""));
        review.acceptOverallConversation(at(VersionLocation.class, id, ""));
        review.markOverallConversationRead(at(VersionLocation.class, id, ""));
        review.acceptLine(at(LineLocation.class, id, ""));
        review.markLineRead(at(LineLocation.class, id, ""));
        review.acceptCoordinate(at(CoordinateLocation.class, id, ""));
        review.markCoordinateRead(at(CoordinateLocation.class, id, ""));
        review.acceptCell(at(CellLocation.class, id, ""));
        review.markCellRead(at(CellLocation.class, id, ""));
        review.acceptLabel(at(LabelLocation.class, id, ""));
        review.markLabelRead(at(LabelLocation.class, id, ""));
        // Every conversation of both reviews is expected to end both accepted and read.
        for (int reviewId : new int[] {id, other})
        {
            for (Conversation c : review.getComments(at(ReviewCommentsRequest.class, reviewId, "")).getConversations())
            {
                assertTrue(c.getAccepted() && c.getRead());
            }
        }
        // b.txt has no conversation in this review, so accepting there is expected to fail, with
        // the request's fields in the message.
        VersionLocation none = bean(VersionLocation.class, "reviewId", id, "scmPath", "b.txt");
        assertEquals("No conversation at {reviewId=" + id + ", scmPath=b.txt}", assertThrows(IllegalArgumentException.class,
            () -> review.acceptOverallConversation(none)).getMessage());
    }
}
